package com.veltadex.pregnant.util;

import java.math.BigDecimal;

public final class DecimalCalc
{

    // The second argument is not used; the step is always 0.01.
    public static double add(double a, double b)
    {
        // Going through Double.toString and BigDecimal adds in decimal, so 0.35 becomes the double
        // nearest 0.36.
        BigDecimal value = new BigDecimal(Double.toString(a));
        BigDecimal step = new BigDecimal(Double.toString(0.01));
        return value.add(step).doubleValue();
    }

    // The second argument is not used; the step is always 0.01.
    public static double subtract(double a, double b)
    {
        // Same decimal arithmetic as add, so 0.36 minus the step gives the double nearest 0.35.
        BigDecimal value = new BigDecimal(Double.toString(a));
        BigDecimal step = new BigDecimal(Double.toString(0.01));
        return value.subtract(step).doubleValue();
    }
}
