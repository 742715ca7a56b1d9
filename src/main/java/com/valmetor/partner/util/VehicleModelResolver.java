/*
 * Maps a main type code and a sub type code to a BikeModel. The result and the sub code's first
 * three characters are kept in static fields that each call overwrites.
 */
package com.valmetor.partner.util;

import app.state.BikeModel;

public class VehicleModelResolver {
    static BikeModel resolvedModel;

    /**
     * A non-numeric subTypeCode throws NumberFormatException, and fewer than three characters
     * throws StringIndexOutOfBoundsException. An unmatched code
     * returns null.
     */
    public static BikeModel resolveModel(String mainTypeCode, String subTypeCode) {
        // 校验子类型码是否为数字
        Integer.parseInt(subTypeCode);

        // parseInt also throws for digit strings beyond int range. A leading sign passes, though:
        // "+3150" gives the prefix "+31" and no match.
        modelPrefix = subTypeCode.substring(0, 3);
        resolvedModel = null;
        //1. 判断主类型
        if (mainTypeCode.equals("32")) {
            resolvedModel = BikeModel.M3;
        } else if (mainTypeCode.equals("33")) {
            resolvedModel = BikeModel.Lock;
        } else if (mainTypeCode.equals("34")) {
            resolvedModel = BikeModel.Electrocar;
        } else if (mainTypeCode.equals("35")) {
            resolvedModel = BikeModel.Saddle;
        } else if (mainTypeCode.equals("03")) {
            //判断二级
            if (modelPrefix.equals("315")) {
                resolvedModel = BikeModel.M2_315;
            } else if (modelPrefix.equals("316")) {
                resolvedModel = BikeModel.M2_316Before5000;
            }
        }

        return resolvedModel;
    }

    private static String modelPrefix;
}
