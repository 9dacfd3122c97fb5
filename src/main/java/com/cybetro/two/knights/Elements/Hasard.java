/*
 * One shared Random: get returns an int from mini inclusive up to maxi exclusive, so maxi must
 * exceed mini.
 */
package com.cybetro.two.knights.Elements;

import java.util.Random;

public class Hasard
{
    private static Random rand = new Random();

    public static int get(final int mini, final int maxi)
    {
        return rand.nextInt(maxi-mini)+mini;
    }
}
