package com.valmetor.partner.bean;

import java.io.Serializable;

public class Club implements Serializable {
}
