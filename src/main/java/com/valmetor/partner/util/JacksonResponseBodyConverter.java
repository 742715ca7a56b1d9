/*
 * Turns a Retrofit HTTP response body into a T by streaming its characters through a Jackson
 * ObjectReader.
 */
package com.valmetor.partner.util;

import okhttp3.ResponseBody;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader reader;
    JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readResponse(value);
    }

    public T readResponse(ResponseBody body) throws IOException {
        try {
            return reader.readValue(body.charStream());
        } finally {
            // The body is closed in finally, so the connection is released even when Jackson
            // throws on bad JSON.
            body.close();
        }
    }
}
