/*
 * Holds 37 public static int identifiers in two groups, attrGroupA to attrGroupZ and attrExtA to
 * attrExtK. The values rise strictly from the first field to the last, with no duplicates.
 */
package resources;

/**
 * Abstract, with only static fields, so its members are read through the class name and never
 * through an instance.
 */
public abstract class AttrIds {
    /*        Attr Ids        */

    public static int attrGroupA = 2130903042;
    /**
     * The fields are not final, so any code can reassign them, and they are not compile-time
     * constants usable as switch case labels.
     */
    public static int attrGroupB = 2130903043;
    public static int attrGroupC = 2130903045;
    public static int attrGroupD = 2130903049;
    public static int attrGroupE = 2130903050;
    public static int attrGroupF = 2130903064;
    public static int attrGroupG = 2130903068;
    public static int attrGroupH = 2130903071;
    public static int attrGroupI = 2130903072;
    public static int attrGroupJ = 2130903083;
    public static int attrGroupK = 2130903084;
    public static int attrGroupL = 2130903085;
    public static int attrGroupM = 2130903101;
    public static int attrGroupN = 2130903187;
    public static int attrGroupO = 2130903204;
    public static int attrGroupP = 2130903215;
    public static int attrGroupQ = 2130903264;
    public static int attrGroupR = 2130903266;
    public static int attrGroupS = 2130903268;
    public static int attrGroupT = 2130903269;
    public static int attrGroupU = 2130903270;
    public static int attrGroupV = 2130903320;
    public static int attrGroupW = 2130903397;
    public static int attrGroupX = 2130903424;
    public static int attrGroupY = 2130903430;
    public static int attrGroupZ = 2130903578;

    /**
     * This group continues the rising sequence past attrGroupZ.
     */
    public static int attrExtA = 2130903711;
    public static int attrExtB = 2130903712;
    public static int attrExtC = 2130903869;
    public static int attrExtD = 2130903902;
    public static int attrExtE = 2130903904;
    public static int attrExtF = 2130903925;
    public static int attrExtG = 2130903926;
    public static int attrExtH = 2130903970;
    public static int attrExtI = 2130904087;
    public static int attrExtJ = 2130904142;
    /**
     * Largest value in the class.
     */
    public static int attrExtK = 2130904143;
}
