package com.valmetor.partner.bean;

import java.io.Serializable;

public class MoguPageData<T> extends MoguData<T> {
}
