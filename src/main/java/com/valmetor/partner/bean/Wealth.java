package com.valmetor.partner.bean;

import java.io.Serializable;

public class Wealth implements Serializable {
}
