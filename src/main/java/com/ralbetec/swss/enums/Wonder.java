/*
 * Lists the selectable wonders, each with a string resource for its display name, and assembles
 * the wonders offered for a chosen mix of expansions. getWonders unions the base list with the
 * optional lists in a TreeSet, giving declaration order with no duplicates. fromInt turns a stored
 * number back into a constant.
 */
package com.ralbetec.swss.enums;

import android.content.Context;
import android.content.res.Resources;

import com.ralbetec.swss.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public enum Wonder {
    AbuSimbel(R.string.wonder_abu_simbel),
    Alexandria(R.string.wonder_alexandria),
    Babylon(R.string.wonder_babylon),
    Byzantium(R.string.wonder_byzantium),
    Catan(R.string.wonder_catan),
    Ephesos(R.string.wonder_ephesos),
    Giza(R.string.wonder_giza),
    GreatWall(R.string.wonder_great_wall),
    Halikarnassos(R.string.wonder_halikarnassos),
    MannekenPis(R.string.wonder_manneken_pis),
    Olympia(R.string.wonder_olympia),
    Petra(R.string.wonder_petra),
    Rhodos(R.string.wonder_rhodos),
    Roma(R.string.wonder_roma),
    Stonehenge(R.string.wonder_stonehenge);

    /**
     * String resource id of the display name, resolved by the toString overloads.
     */
    int nameId;

    Wonder(int nameId) {
        this.nameId = nameId;
    }

    /**
     * These are overloads only; the inherited no-argument toString still returns the constant
     * name, such as GreatWall.
     */
    public String toString(Context context) {
        return context.getString(nameId);
    }

    public String toString(Resources resources) {
        return resources.getString(nameId);
    }

    public static List<Wonder> getBaseWonders() {
        return Arrays.asList(Alexandria, Babylon, Ephesos, Giza, Halikarnassos, Olympia, Rhodos);
    }

    public static List<Wonder> getLeadersWonders() {
        return Arrays.asList(Roma);
    }

    public static List<Wonder> getCitiesWonders() {
        return Arrays.asList(Byzantium, Petra);
    }

    public static List<Wonder> getPackWonders() {
        return Arrays.asList(AbuSimbel, GreatWall, MannekenPis, Stonehenge);
    }

    /**
     * Cases 0 to 14 match the declaration ordinals, so fromInt(w.ordinal()) returns w; inserting
     * or reordering constants means updating both. Any other number throws
     * IllegalArgumentException.
     */
    public static Wonder fromInt(int wonderNumber) {
        switch (wonderNumber) {
            case 0:
                return AbuSimbel;
            case 1:
                return Alexandria;
            case 2:
                return Babylon;
            case 3:
                return Byzantium;
            case 4:
                return Catan;
            case 5:
                return Ephesos;
            case 6:
                return Giza;
            case 7:
                return GreatWall;
            case 8:
                return Halikarnassos;
            case 9:
                return MannekenPis;
            case 10:
                return Olympia;
            case 11:
                return Petra;
            case 12:
                return Rhodos;
            case 13:
                return Roma;
            case 14:
                return Stonehenge;
            default:
                throw new IllegalArgumentException("Out of bound enum index fromInt " + wonderNumber);
        }
    }

    public static List<Wonder> getWonders(boolean leaders, boolean cities, boolean pack, boolean catan, boolean manneken) {
        // Sorting by ordinal puts the merged wonders in declaration order, and the set keeps one
        // MannekenPis when both pack and manneken are true. For example getWonders(false, false,
        // false, true, true) yields Alexandria, Babylon, Catan, Ephesos, Giza, Halikarnassos,
        // MannekenPis, Olympia, Rhodos.
        SortedSet<Wonder> wonders = new TreeSet<>();
        wonders.addAll(Wonder.getBaseWonders());
        if (leaders) {
            wonders.addAll(Wonder.getLeadersWonders());
        }
        if (cities) {
            wonders.addAll(Wonder.getCitiesWonders());
        }
        if (pack) {
            wonders.addAll(Wonder.getPackWonders());
        }
        if(catan){
            wonders.add(Catan);
        }
        if(manneken){
            wonders.add(MannekenPis);
        }
        return new ArrayList<>(wonders);
    }

}
