package com.valmetor.partner.util;

import http.HttpResponseBody;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<HttpResponseBody, T> {
    private final ObjectReader reader;
    JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(HttpResponseBody value) throws IOException {
        return readResponse(value);
    }

    /**
     * Reads the whole body with the configured reader. The body is closed in finally, so it is
     * released whether parsing succeeds or throws.
     */
    public T readResponse(HttpResponseBody body) throws IOException {
        try {
            return reader.readValue(body.charStream());
        } finally {
            body.close();
        }
    }
}
