/*
 * Copies a User's profile fields into a new UserInfo, estimates a ride cost from distance, time
 * and calories using banded tables, and rounds doubles half-up to a given number of decimals.
 */
package com.valmetor.partner.util;

import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

import java.math.BigDecimal;

/**
 * 用户信息工具类
 */

public class UserUtils {
    public static UserInfo toUserInfo(User user) {
        // user must be non-null. Only these ten fields are copied; anything else on UserInfo keeps
        // its default.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(user.getId());
        userInfo.setBgImg(user.getBgImg());
        userInfo.setImg(user.getImg());
        userInfo.setNickname(user.getNickname());
        userInfo.setOauthUser(user.getOauthUser());
        userInfo.setUsername(user.getUsername());
        userInfo.setWeight(user.getWeight());
        userInfo.setBirthday(user.getBirthday());
        userInfo.setEmail(user.getEmail());
        userInfo.setOauthType(user.getOauthType());

        return userInfo;
    }

    /**
     * The result is the sum of a distance term and a calorie term. bikeModel 0 picks one
     * coefficient table, and any other value picks the second.
     */
    public static double calculateCost(double distance, long timeSpent, double speed, int bikeModel, int picksPersion, int calories) {
        double moneyPerDistance;
        double moneyPerCalories;

        double distanceCoefficient;

        if (bikeModel == 0) {
            // Band bounds are inclusive, so a distance of exactly 9 falls in the first band. A NaN
            // distance fails every test and lands in the last band.
            if (distance <= 9d) {
                distanceCoefficient = 1.55d;
                // Worked case with bikeModel 0, distance 5, timeSpent 3600 and calories 100:
                // 8.333333333333333e-07 × 100 × 3600 / 9 × 5 ≈ 0.1667.
                moneyPerDistance = 8.333333333333333e-07 * calories * timeSpent / 9d * distance;
            } else if (distance <= 19d) {
                distanceCoefficient = 1.65d;
                moneyPerDistance = 1.6666666666666667e-06 * calories * timeSpent / 19d * distance;
            } else if (distance <= 22.4d) {
                distanceCoefficient = 1.79d;
                moneyPerDistance = 2.777777777777778e-06 * calories * timeSpent / 22.4d * distance;
            } else if (distance <= 25.5d) {
                distanceCoefficient = 1.87d;
                moneyPerDistance = 3.611111111111111e-06 * calories * timeSpent / 25.5d * distance;
            } else {
                // Above 25.5 there is no upper bound, and the distance term divides by 30.
                distanceCoefficient = 2.1d;
                moneyPerDistance = 4.166666666666667e-06 * calories * timeSpent / 30d * distance;
            }

            // Three picksPersion bands, with inclusive bounds, set the calorie constants. The
            // distance band's coefficient scales only this term.
            if (picksPersion <= 30) {
                // Same case with picksPersion 20: 100 × 0.063 × 2.896 × 240 = 4378.752, divided by
                // 86,400,000 and multiplied by 3600 gives 0.182448. Multiplied by 1.55 that is
                // about 0.2828, so the method returns about 0.4495.
                moneyPerCalories = distanceCoefficient * (calories * 0.063 * 2.896 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            } else if (picksPersion <= 60) {
                moneyPerCalories = distanceCoefficient * (calories * 0.048 * 3.653 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            } else {
                moneyPerCalories = distanceCoefficient * (calories * 0.04 * 2.459 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            }
        } else {
            if (distance <= 9d) {
                distanceCoefficient = 1.46d;
                moneyPerDistance = 8.333333333333333e-07 * calories * timeSpent / 9d * distance;
            } else if (distance <= 19d) {
                distanceCoefficient = 1.55d;
                moneyPerDistance = 1.6666666666666667e-06 * calories * timeSpent / 19d * distance;
            } else if (distance <= 22.4d) {
                distanceCoefficient = 1.64d;
                moneyPerDistance = 2.777777777777778e-06 * calories * timeSpent / 22.4d * distance;
            } else if (distance <= 25.5d) {
                distanceCoefficient = 1.77d;
                moneyPerDistance = 3.611111111111111e-06 * calories * timeSpent / 25.5d * distance;
            } else {
                distanceCoefficient = 1.82d;
                moneyPerDistance = 4.166666666666667e-06 * calories * timeSpent / 30d * distance;
            }

            if (picksPersion <= 30) {
                moneyPerCalories = distanceCoefficient * (calories * 0.062 * 2.036 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            } else if (picksPersion <= 60) {
                moneyPerCalories = distanceCoefficient * (calories * 0.034 * 3.538 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            } else {
                moneyPerCalories = distanceCoefficient * (calories * 0.038 * 2.755 * 240) / (1000d * 60 * 60 * 24) * timeSpent;
            }
        }

        return moneyPerCalories + moneyPerDistance;
    }

    /**
     * Rounds through BigDecimal so that halves round up in decimal. For example, 2.345 at scale 2
     * becomes 2.35, because Double.toString gives the text "2.345" rather than the binary
     * approximation.
     */
    public static double roundToScale(Double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // A null value yields 0.0. NaN or infinity makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal decimal = value == null ? new BigDecimal("0.0") : new BigDecimal(Double.toString(value.doubleValue()));
        return decimal.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
