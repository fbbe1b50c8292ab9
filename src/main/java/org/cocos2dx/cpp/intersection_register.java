/*
 * Holds package-wide configuration as public static mutable fields: ad unit and slot ids, app
 * keys, an analytics id, feature flags and counters. Any class in the package can read or
 * overwrite them at run time, with no synchronization. Game reads in_Monitor to build its reminder
 * broadcast action. Changing that value therefore also changes which action the reminder receiver
 * has to match.
 */
package org.cocos2dx.cpp;

/**
 * Ad and service configuration values
 */
public class intersection_register {
    public static int in_Someone = 1;

    public static int startTimes = 0;

    public static boolean in_CloseEarlier = true;

    public static int in_Live = 0;

    public static boolean in_LoadData_aware = false;

    public static boolean in_MrsMechanisin_Politelys = false;

    public static int in_Register = 0;

    public static int in_Url = 0;

    public static boolean in_Face = true;


    public static int in_Bb = 2;

    /**
     * Holds the same value as in_Debug.
     */
    public static String id = "ADMOB_AD_UNIT_ID_PLACEHOLDER_1";

    public static String in_InRobustnessPrize = "APP_ID_PLACEHOLDER";

    public static String in_IdlCommand = "";

    public static String in_Just = "";

    public static String in_LongPoi = "";

    public static String in_NortheastSharpener = "";

    public static String in_MachineWhere = "";

    public static String in_Visit = "";

    /**
     * Used as the prefix of the reminder alarm's broadcast action in Game.onCreate, so changing it
     * changes the action the receiver must match.
     */
    public static String in_Monitor = "92";

    public static String in_OverflowBoy = "AD_SLOT_ID_PLACEHOLDER_1";

    public static String in_MovingLateId = "AD_SLOT_ID_PLACEHOLDER_2";
    public static String in_SymbolExpressEdge = "AD_SLOT_ID_PLACEHOLDER_3";

    public static String ironSourceAppKey = "APP_KEY_PLACEHOLDER";

    public static String in_Generating = "";

    public static String in_Interoperability = "ADMOB_AD_UNIT_ID_PLACEHOLDER_2";

    public static String appOpenAdUnitId = "ADMOB_AD_UNIT_ID_PLACEHOLDER_3";

    public static String in_ViewNearest = "ADMOB_AD_UNIT_ID_PLACEHOLDER_4";

    public static String in_PixelReflection = "ADMOB_AD_UNIT_ID_PLACEHOLDER_5";

    public static String in_ConcurrentPreprocessor = "ADMOB_AD_UNIT_ID_PLACEHOLDER_6";

    public static String in_MarkRecursion = "ADMOB_AD_UNIT_ID_PLACEHOLDER_7";

    public static String in_Debug = "ADMOB_AD_UNIT_ID_PLACEHOLDER_1";

    public static String talkingDataAppId = "ANALYTICS_APP_ID_PLACEHOLDER";

}
