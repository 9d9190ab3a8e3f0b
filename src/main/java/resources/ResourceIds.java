/*
 * Holds 42 public static int identifiers in two groups, resA to resZ and resExtA to resExtP. The
 * values rise strictly from the first field to the last, with no duplicates.
 */
package resources;

/**
 * Abstract, with only static fields, so its members are read through the class name and never
 * through an instance.
 */
public abstract class ResourceIds {
    /*   Resource Ids   */
    public static int resA = 2131230769;
    /**
     * Not final, so these can be reassigned at run time and cannot serve as switch case labels.
     */
    public static int resB = 2131230770;
    public static int resC = 2131230771;
    public static int resD = 2131230774;
    public static int resE = 2131230775;
    public static int resF = 2131230777;
    public static int resG = 2131230782;
    public static int resH = 2131230784;
    public static int resI = 2131230785;
    public static int resJ = 2131230797;
    public static int resK = 2131230823;
    public static int resL = 2131230844;
    public static int resM = 2131230845;
    public static int resN = 2131230851;
    public static int resO = 2131230852;
    public static int resP = 2131230863;
    public static int resQ = 2131230890;
    public static int resR = 2131230921;
    public static int resS = 2131230982;
    public static int resT = 2131231052;
    public static int resU = 2131231085;
    public static int resV = 2131231086;
    public static int resW = 2131231087;
    public static int resX = 2131231091;
    public static int resY = 2131231092;
    public static int resZ = 2131231093;

    /**
     * This group continues the rising sequence past resZ.
     */
    public static int resExtA = 2131231094;
    public static int resExtB = 2131231095;
    public static int resExtC = 2131231096;
    public static int resExtD = 2131231097;
    public static int resExtE = 2131231098;
    public static int resExtF = 2131231102;
    public static int resExtG = 2131231113;
    public static int resExtH = 2131231116;
    public static int resExtI = 2131231132;
    public static int resExtJ = 2131231133;
    public static int resExtK = 2131231157;
    public static int resExtL = 2131231158;
    public static int resExtM = 2131231171;
    public static int resExtN = 2131231172;
    public static int resExtO = 2131231173;
    /**
     * Largest value in the class.
     */
    public static int resExtP = 2131231177;
}
