package com.valmetor.partner.bean;

import java.io.Serializable;

public class MoguData<T> implements Serializable {
}
