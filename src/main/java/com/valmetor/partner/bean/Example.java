package com.valmetor.partner.bean;

import java.io.Serializable;

public class Example<T> implements Serializable {
}
