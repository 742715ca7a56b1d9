package com.valmetor.partner.bean;

import java.io.Serializable;

public class PostsData<T> implements Serializable {
}
