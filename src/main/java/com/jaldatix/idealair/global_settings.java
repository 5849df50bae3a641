/*
 * Works out, for one remote model, which setpoint limits, fan-speed labels, operating modes, swing
 * or vane options and extra feature labels the app should offer. Each table method switches on a
 * Remotes constant, appends string labels to a local ArrayList in a fixed order, and returns them
 * as a String array. Any constant without a case in a given switch gets a zero-length array from
 * that method. getRemoteMaxTemp and getRemoteMinTemp sit on top of two of these tables: they ask
 * myApplication for a heat pump's current mode and remote, fetch that remote's five-entry limit
 * row, and pick the entry for the mode. The class has no fields, so calls share no state and need
 * no particular order.
 */
package com.jaldatix.idealair;

import java.util.ArrayList;

/**
 * Only static methods and no fields. Every call works from its argument and from what
 * myApplication returns at that moment. Nothing is cached: each table is rebuilt from scratch on
 * every call, so a change to a case block takes effect on the next call without any reset.
 */
public class global_settings {

    // Pull Added Settings and Set Min and Max Temperatures for remotes.
    public static int getRemoteMaxTemp(String heatpump) {
        // The mode is read fresh on every call, so the limit follows whatever mode myApplication
        // holds at that moment. If it returns null, the first equals call below throws inside the
        // try, the exception is caught, and the method returns the fallback.
        final String mode = myApplication.getMode(heatpump);
        // The remote is looked up with the same heatpump string as the mode, so the mode and the
        // row are both chosen by that one key.
        final Remotes remote = myApplication.getRemote(heatpump);
        // RemoteMaxTemp runs before the try block, so an exception from its switch, such as the
        // NullPointerException Java raises when switching on a null enum value, reaches the caller
        // instead of becoming the fallback.
        final String[] maxTemps = RemoteMaxTemp(remote);

        // 28 is returned when the mode matches none of the six names, when the remote's row is
        // empty and indexing it throws ArrayIndexOutOfBoundsException, when the mode is null, or
        // when any other exception is caught. It is also a real table value for some rows, so a
        // result of 28 alone does not show whether the lookup worked.
        int maxTemp = 28;
        // Wraps every index and parse so that a short or empty row, a non-numeric entry or a null
        // mode all end in the fallback rather than an exception. Every entry written in
        // RemoteMaxTemp is a plain digit string, so parseInt succeeds for all listed rows.
        try {
            // The six checks are separate ifs rather than an else-if chain; since the six names
            // differ, at most one can match. String.equals is case-sensitive, so a mode stored as
            // "auto" or "AUTO" matches nothing and the method keeps 28.
            if (mode.equals("Auto")) {
                maxTemp = Integer.parseInt(maxTemps[0]);
            }

            // Heat reads index 1. For remote BRC4C160 that entry is "32", while its Auto entry at
            // index 0 is "25", so on that remote Heat allows a maximum seven higher than Auto.
            if (mode.equals("Heat")) {
                maxTemp = Integer.parseInt(maxTemps[1]);
            }

            // Cool reads index 2, the column that differs most between rows: the ARC433A1 and
            // ARC417A14 blocks store 32 there while every other column holds 30, and ARC403A2 with
            // KRC113_5 store 31 against 28 elsewhere.
            if (mode.equals("Cool")) {
                maxTemp = Integer.parseInt(maxTemps[2]);
            }

            // Fan reads index 3. No check is made against getRemoteModes, so the limit is returned
            // even for a remote whose mode list has no Fan entry.
            if (mode.equals("Fan")) {
                maxTemp = Integer.parseInt(maxTemps[3]);
            }

            // Dry reads index 4, the last of the five entries. A row shorter than five would throw
            // here and leave the fallback in place; every listed row in RemoteMaxTemp has exactly
            // five.
            if (mode.equals("Dry")) {
                maxTemp = Integer.parseInt(maxTemps[4]);
            }

            // Therm has no column of its own and reuses the Auto entry at index 0. getRemoteModes
            // lists Therm for only two blocks of remotes, and both of those hold 30 at index 0 of
            // the maximum table, so Therm returns 30 for them.
            if (mode.equals("Therm")) {
                maxTemp = Integer.parseInt(maxTemps[0]);
            }
        } catch (Exception e) {
        }

        // The value is 28 unless one branch completed, because both the array index and parseInt
        // throw before the assignment runs, so a caught exception never leaves a half-set result.
        return maxTemp;
    }

    /**
     * Builds the per-mode maximum row for a remote as five strings in the fixed order Auto, Heat,
     * Cool, Fan, Dry, matching the indexes getRemoteMaxTemp reads. Values are stored as strings
     * and parsed by the caller. Every case block adds exactly five entries, so a listed remote
     * always yields length 5 and an unlisted one length 0.
     */
    public static String[] RemoteMaxTemp(Remotes remote) {
        // A new list on each call, so one remote's entries can never carry over into the next
        // call's result.
        final ArrayList<String> maxTemps = new ArrayList<>();
        // Java rejects a duplicate case label at compile time, so each constant can sit in only
        // one block per switch and can never receive two rows.
        switch (remote) {
            case R14A_E:
            case WH_H1UE:
            case WH_H2UE:
            case WH_H06JE:
            case WH_H03JE:
            case WH_L01SE:
            case WH_L03SE:
            case WH_L16SE:
            case WH_TA01JE:
            case WH_TA03NE:
                // Column order is fixed by the index mapping in getRemoteMaxTemp. Swapping two of
                // these adds would swap the limits for those two modes, and inserting an extra add
                // before Dry would move Dry's value to index 5, where it is never read.
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                // Each break ends its block. Without one, execution would fall into the next block
                // and append five more entries; indexes 0 to 4 would still hold this block's
                // values, so the limits would look unchanged while the array grew to ten.
                break;
            // This block and several others below hold the same all-30 row. They are written as
            // separate case blocks, so changing the numbers in one block changes only the
            // constants listed above its own break.
            case AR_REF1E:
            case AR_REF3E:
            case AR_REF1U:
            case AR_REG1U:
            case AR_REJ1E:
            case AR_JT2:
            case AR_PZ2:
            case AR_RAC1E:
            case AR_RAE2E:
            case AR_RAF1E:
            case AR_RAH1E:
            case AR_RAH2E:
            case AR_REA1E:
            case AR_RY3:
            case AR_RY4:
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
            case AR_RED1U:
            case AR_RCF1U:
            case AR_VA2:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Blocks here group constants only by shared values. The same constants are grouped
            // differently in the minimum, fan, mode, vane and extra-feature switches, so adding a
            // remote means adding it to each switch on its own terms.
            case AR_JE4:
            case AR_DB1:
            case AR_NJ1:
            case AR_JW19:
            case AR_JW28:
            case AR_JE5:
            case AR_JW1:
            case AR_JW5:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // 31 in every column, so getRemoteMaxTemp returns 31 for these four KM constants in
            // any of the six mode names, Therm included.
            case KM05C:
            case KM08A:
            case KM09A:
            case KM09E:
                maxTemps.add("31"); //AUTO
                maxTemps.add("31"); //HEAT
                maxTemps.add("31"); //COOL
                maxTemps.add("31"); //FAN
                maxTemps.add("31"); //DRY
                break;
            case SG10A:
            case SG11D:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case MITSU_589:
            case MITSU_615:
            case MITSU_593:
            case MITSU_594:
            case MITSU_624:
            case MITSU_616:
            case MITSU_623:
            case MITSU_632:
            case MITSU_590:
            case MITSU_592:
            case MITSU_595:
            case MITSU_596:
            case MITSU_597:
            case MITSU_598:
            case MITSU_599:
            case MITSU_600:
            case MITSU_601:
            case MITSU_603:
            case MITSU_628:
            case MITSU_630:
            case MITSU_604:
            case MITSU_605:
            case MITSU_607:
            case MITSU_608:
            case MITSU_609:
            case MITSU_610:
            case MITSU_611:
            case MITSU_612:
            case MITSU_613:
            case MITSU_614:
            case MITSU_626:
            case MITSU_617:
            case MITSU_619:
            case MITSU_621:
            case MITSU_622:
            case MITSU_625:
            case MITSU_627:
            case MITSU_631:
            case MITSU_633:
            case MITSU_634:
            // The labels in this block come from several naming families; what they share here is
            // only the all-30 row. In RemoteMinTemp the same constants spread over rows of 16, 17
            // and 18.
            case GREE_019:
            case GREE_022:
            case SG14a:
            case FL32MA:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case RKW502A200B:
            case RKX502A001P:
            case RKX502A001K:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Cool at index 2 is 32 while the other columns are 30, so a unit on one of these
            // remotes can be set two higher in Cool than in Heat, Fan, Dry or Auto.
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
            case ARC433A21:
            case ARC433B70:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // ARC417A3 holds 28 in Auto, Heat, Fan and Dry and 32 in Cool. Its Heat value of 28
            // equals the fallback in getRemoteMaxTemp, so for this remote a failed lookup and a
            // successful one give the same Heat result.
            case ARC417A3:
                maxTemps.add("28"); //AUTO
                maxTemps.add("28"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("28"); //FAN
                maxTemps.add("28"); //DRY
                break;
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Traced through getRemoteMaxTemp: Cool gives Integer.parseInt("31") = 31, and each of
            // the other five mode names gives 28.
            case ARC403A2:
            case KRC113_5:
                maxTemps.add("28"); //AUTO
                maxTemps.add("28"); //HEAT
                maxTemps.add("31"); //COOL
                maxTemps.add("28"); //FAN
                maxTemps.add("28"); //DRY
                break;
            case Acson_0234:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // The only row where Auto at index 0 is lower than the rest: 25 against 32. Because
            // Therm also reads index 0, a Therm mode on this remote would also get 25, though
            // getRemoteModes does not offer Therm for BRC4C160.
            case BRC4C160:
                maxTemps.add("25"); //AUTO
                maxTemps.add("32"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("32"); //FAN
                maxTemps.add("32"); //DRY
                break;
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // 32 in every column, the highest value stored in this table. RFL_0601NEHL shares its
            // minimum row with R14AE and others, so its range in RemoteMinTemp terms is 17 to 32
            // in every mode.
            case RFL_0601NEHL:
                maxTemps.add("32"); //AUTO
                maxTemps.add("32"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("32"); //FAN
                maxTemps.add("32"); //DRY
                break;
            case CARRIER_001:
            case CARRIER_002:
            case CARRIER_003:
            case CARRIER_004:
            case CARRIER_005:
            case CARRIER_006:
            case CARRIER_007:
            case CARRIER_008:
            case CARRIER_009:
            case CARRIER_010:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case NATIONAL_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case RAR_3U1:
            case RAR_3U3:
            case RAR_5FA1:
            case RAR_5E1:
            case RAR_5E2:
                maxTemps.add("32"); //AUTO
                maxTemps.add("32"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("32"); //FAN
                maxTemps.add("32"); //DRY
                break;
            case Hitachi_000:
            case Hitachi_001:
            case Hitachi_002:
            case Hitachi_003:
            case Hitachi_004:
            case Hitachi_005:
            case Hitachi_006:
            case Hitachi_007:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // This block and the single-constant block after it differ only in value: 30 here and
            // 31 for A75C2588. In RemoteMinTemp all of them share one all-16 row again.
            case A75C4143:
            case A75C4406:
            case A75C3662:
            case A75C3177:
            case A75C3724:
            case A75C3111:
            case A75C3887:
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // A75C2588 gets its own block only for the 31 row; with its minimum of 16 it spans 16
            // to 31 in every mode.
            case A75C2588:
                maxTemps.add("31"); //AUTO
                maxTemps.add("31"); //HEAT
                maxTemps.add("31"); //COOL
                maxTemps.add("31"); //FAN
                maxTemps.add("31"); //DRY
                break;
            // Auto is capped at 27 while Heat, Cool, Fan and Dry stay at 30, so getRemoteMaxTemp
            // returns 27 for Auto or Therm and 30 for the other four modes on these six CZ_RWS
            // constants.
            case CZ_RWSK2:
            case CZ_RWSU2:
            case CZ_RWST2:
            case CZ_RWSL2:
            case CZ_RWSC2:
            case CZ_RWSY2:
                maxTemps.add("27"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case RCS_4HVPDXS4EE:
            case SANYO_001:
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // A long block sharing the all-30 row. In RemoteMinTemp one constant from this block
            // is moved to its own 18 row while the rest get 16, so the block boundaries in the two
            // tables do not match.
            case YAA1FB:
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
            case YAA1FB1:
            case YAG1FB:
            case YR1B:
            case GREE_000:
            case GREE_001:
            case GREE_002:
            case GREE_003:
            case GREE_004:
            case GREE_007:
            case GREE_008:
            case GREE_009:
            case GREE_010:
            case GREE_011:
            case GREE_012:
            case GREE_013:
            case GREE_014:
            case GREE_015:
            case GREE_016:
            case GREE_017:
            case GREE_018:
            case GREE_021:
            case YAL1F:
            case YAL1F_1:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case SAMSUNG_000:
            case SAMSUNG_001:
            case SAMSUNG_002:
            case SAMSUNG_003:
            case SAMSUNG_004:
            case SAMSUNG_005:
            case SAMSUNG_006:
            case SAMSUNG_007:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case LG_000:
            case LG_001:
            case LG_002:
            case LG_003:
            case LG_004:
            case LG_005:
            case LG_006:
            case LG_007:
            case LG_008:
            case LG_009:
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Constants with two prefixes share this all-30 row. RemoteMinTemp splits them into a
            // 16 row and a 17 row, so two remotes with the same maximum here can still differ in
            // minimum.
            case YORK_000:
            case YORK_001:
            case YORK_002:
            case IDEALAIR_700480:
            case IDEALAIR_700476:
            case IDEALAIR_700807:
            case IDEALAIR_700808:
            case IDEALAIR_700018:
            case IDEALAIR_700019:
            case IDEALAIR_700020:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case HAIER_000:
            case HAIER_001:
            case HAIER_002:
            case HAIER_003:
            case HAIER_004:
            case HAIER_005:
            case HAIER_006:
            case HAIER_007:
            case HAIER_008:
            case HAIER_009:
            case HAIER_010:
            case YL_H24:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // All twenty-one constants here share the all-30 row; in RemoteMinTemp three of them
            // move to a 16 row and the other eighteen get 17.
            case MIDEA_000:
            case MIDEA_001:
            case MIDEA_002:
            case MIDEA_003:
            case MIDEA_004:
            case MIDEA_005:
            case MIDEA_006:
            case MIDEA_007:
            case MIDEA_008:
            case MIDEA_009:
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
            case R71A_E:
            case RG05E_BGEF:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case TECO_000:
            case TECO_001:
            case TECO_002:
            case TECO_003:
            case TECO_004:
            case TECO_005:
            case TECO_006:
            case GREE_020:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case Electrolux_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case TRANE_000:
            case TRANE_001:
            case TRANE_002:
            case TRANE_003:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Another all-32 row, so getRemoteMaxTemp returns 32 for this remote in every mode;
            // paired with its all-16 minimum row this gives the span 16 to 32.
            case LOREN_SEBO:
                maxTemps.add("32"); //AUTO
                maxTemps.add("32"); //HEAT
                maxTemps.add("32"); //COOL
                maxTemps.add("32"); //FAN
                maxTemps.add("32"); //DRY
                break;
            case TCL_000:
            case TCL_001:
            case TCL_002:
            case TCL_003:
            case TCL_004:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case GoldStar_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case AUX_000:
            case AUX_001:
            case AUX_002:
            case AUX_003:
            case AUX_004:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case FRIEDRICH_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case WHIRLPOOL_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            case DELONGHI_000:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // Last explicit block, all 30. The remotes in it that list Therm in getRemoteModes
            // therefore get 30 for Therm through index 0, the same as their Auto limit.
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                maxTemps.add("30"); //AUTO
                maxTemps.add("30"); //HEAT
                maxTemps.add("30"); //COOL
                maxTemps.add("30"); //FAN
                maxTemps.add("30"); //DRY
                break;
            // A constant with no case leaves the list empty. getRemoteMaxTemp then throws
            // ArrayIndexOutOfBoundsException on its first index, catches it and returns 28.
            default:
                break;
        }

        // ArrayList.toArray fills the given array when it is large enough and returns that same
        // array, so maxTempsArray and maxTempsArray1 refer to one object. For an empty list this
        // is a zero-length array, not null.
        final String[] maxTempsArray = new String[maxTemps.size()];
        final String[] maxTempsArray1 = maxTemps.toArray(maxTempsArray);
        return maxTempsArray1;
    }

    /**
     * Counterpart of getRemoteMaxTemp for the lower limit, with the same name-to-index mapping but
     * reading RemoteMinTemp. Example: remote ARC433A1 in Heat reads index 1, "10", and returns 10;
     * in Cool it reads index 2, "18", and returns 18. Nothing here compares the result with the
     * maximum; in the tables as written each minimum is below the matching maximum.
     */
    public static int getRemoteMinTemp(String heatpump) {
        // Mode and remote are fetched again rather than shared with getRemoteMaxTemp, so calling
        // the two methods back to back reads myApplication twice; if the stored mode changes
        // between the calls, the pair can come from different modes.
        final String mode = myApplication.getMode(heatpump);
        final Remotes remote = myApplication.getRemote(heatpump);
        // As in the maximum path, the row is built outside the try, so an exception from the
        // switch is not turned into the fallback.
        final String[] minTemps = RemoteMinTemp(remote);

        // 18 is returned for an unmatched mode name, an empty row, a null mode or any other caught
        // exception. Many real rows also hold 18, so the result alone does not show that the
        // lookup worked.
        int minTemp = 18;
        try {
            // The names must be spelled exactly as getRemoteModes adds them, capital first letter
            // included; any other spelling falls through all six checks and keeps 18.
            if (mode.equals("Auto")) {
                minTemp = Integer.parseInt(minTemps[0]);
            }

            // Heat at index 1 is where most rows differ from their other columns: the ARC433A1 and
            // ARC417A14 blocks store 10 here and 18 elsewhere, ARC417A3 stores 14, and several AR_
            // blocks store 16 against 18.
            if (mode.equals("Heat")) {
                minTemp = Integer.parseInt(minTemps[1]);
            }

            // Cool at index 2; for the CZ_RWS block this is 18 while Heat and Fan are 16 and Auto
            // is 17, so those remotes give different minimums across modes.
            if (mode.equals("Cool")) {
                minTemp = Integer.parseInt(minTemps[2]);
            }

            // Fan at index 3. BRC4C160 stores 17 here, above its Heat and Cool value of 16, so its
            // minimum rises when switching from Cool to Fan.
            if (mode.equals("Fan")) {
                minTemp = Integer.parseInt(minTemps[3]);
            }

            // Dry at index 4, the last of the five entries; for the CZ_RWS block it is 18, equal
            // to Cool.
            if (mode.equals("Dry")) {
                minTemp = Integer.parseInt(minTemps[4]);
            }

            // Therm shares index 0 with Auto. The remotes that list Therm in getRemoteModes sit in
            // minimum rows of 16 or 17, so their Therm minimum is 16 or 17 depending on the block.
            if (mode.equals("Therm")) {
                minTemp = Integer.parseInt(minTemps[0]);
            }

        } catch (Exception e) {
        }

        // The value is 18 unless a branch completed, since indexing and parsing both throw before
        // the assignment.
        return minTemp;
    }

    /**
     * Builds the per-mode minimum row in the same Auto, Heat, Cool, Fan, Dry order that
     * getRemoteMinTemp indexes. Case blocks here are cut differently from RemoteMaxTemp: constants
     * that share one maximum row are often split over several minimum rows. Listed remotes always
     * get five entries; any other gets none.
     */
    public static String[] RemoteMinTemp(Remotes remote) {
        final ArrayList<String> minTemps = new ArrayList<>();
        switch (remote) {
            case R14A_E:
            case WH_H1UE:
            case WH_H2UE:
            case WH_H06JE:
            case WH_H03JE:
            case WH_L01SE:
            case WH_L03SE:
            case WH_L16SE:
            case WH_TA01JE:
            case WH_TA03NE:
                // 17 in every column; the same ten constants hold 30 in every column of the
                // maximum table, giving a range of 17 to 30 in all modes.
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case AR_REF1E:
            case AR_REF3E:
            case AR_REF1U:
            case AR_REG1U:
            case AR_JT2:
            case AR_PZ2:
            case AR_RAC1E:
            case AR_RAE2E:
            case AR_RAF1E:
            case AR_RAH1E:
            case AR_RAH2E:
            case AR_REA1E:
            case AR_RY3:
            case AR_RY4:
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
            case AR_RED1U:
            case AR_RCF1U:
                // Heat alone drops to 16 while the other columns stay 18, so for these remotes
                // getRemoteMinTemp returns 16 in Heat and 18 in Auto, Cool, Fan, Dry and Therm.
                minTemps.add("18"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // AR_REJ1E is kept apart from the block above because its Heat column is 18 rather
            // than 16; in the maximum table it sits in that block's all-30 row.
            case AR_REJ1E:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // AR_VA2 gets 16 in every column, unlike the AR_ blocks around it that keep 18 outside
            // Heat.
            case AR_VA2:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case AR_JE4:
            case AR_DB1:
            case AR_NJ1:
            case AR_JW19:
            case AR_JW28:
            case AR_JE5:
            case AR_JW1:
            case AR_JW5:
                // Same pattern as the earlier AR_ block: 16 for Heat and 18 elsewhere. With the
                // all-30 maximum row, Heat spans 16 to 30 and every other mode 18 to 30.
                minTemps.add("18"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case KM05C:
            case KM08A:
            case KM09A:
            case KM09E:
            case SG10A:
            case SG11D:
                // All-16 row. The four KM constants pair it with the all-31 maximum row for a span
                // of 16 to 31; SG10A and SG11D pair it with 30.
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case MITSU_589:
            case MITSU_615:
            case MITSU_593:
            case MITSU_594:
            case MITSU_624:
            case MITSU_616:
            case MITSU_623:
            case MITSU_632:
            case GREE_022:
                // Constants sharing one prefix are spread over three rows in this table, 16 here,
                // 18 and 17 below, and that split matches neither their fan, mode nor vane
                // grouping.
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case MITSU_590:
            case MITSU_592:
            case MITSU_595:
            case MITSU_596:
            case MITSU_597:
            case MITSU_598:
            case MITSU_599:
            case MITSU_600:
            case MITSU_601:
            case MITSU_603:
            case MITSU_628:
            case MITSU_630:
            case MITSU_604:
            case MITSU_605:
            case MITSU_607:
            case MITSU_608:
            case MITSU_609:
            case MITSU_610:
            case MITSU_611:
            case MITSU_612:
            case MITSU_613:
            case MITSU_614:
            case MITSU_626:
            case MITSU_621:
            case MITSU_622:
            case MITSU_625:
            case MITSU_627:
            case MITSU_633:
            case MITSU_634:
            case GREE_019:
                // 18 in every column for the largest of the three blocks of that prefix, together
                // with one constant of another family.
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case MITSU_617:
            case MITSU_619:
            case MITSU_631:
            case FL32MA:
                // 17 in every column; FL32MA shares this row while sharing the all-30 maximum row
                // with the larger block.
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case SG14a:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case RKW502A200B:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case RKX502A001P:
            case RKX502A001K:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // Heat drops to 10, the lowest value in either temperature table. Combined with the
            // maximum row, Heat spans 10 to 30 for this block while Cool spans 18 to 32.
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
            case ARC433A21:
            case ARC433B70:
                minTemps.add("18"); //AUTO
                minTemps.add("10"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // ARC417A3: Heat 14, the rest 18. With its maximum row this gives Heat 14 to 28 and
            // Cool 18 to 32.
            case ARC417A3:
                minTemps.add("18"); //AUTO
                minTemps.add("14"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
                minTemps.add("18"); //AUTO
                minTemps.add("10"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // Heat 14 and the rest 17; with the maximum row of 28 except Cool at 31, Cool spans 17
            // to 31 and Heat 14 to 28.
            case ARC403A2:
            case KRC113_5:
                minTemps.add("17"); //AUTO
                minTemps.add("14"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case Acson_0234:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // Three values in one row: Auto 19, Heat and Cool 16, Fan and Dry 17. With the maximum
            // row, Auto spans 19 to 25, the narrowest range of any listed remote.
            case BRC4C160:
                minTemps.add("19"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            // RFL_0601NEHL joins this 17 row although it has its own all-32 row in the maximum
            // table, so its span is 17 to 32 while the other three here span 17 to 30.
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
            case RFL_0601NEHL:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            // These five and the five in the next block share one all-30 maximum row; here they
            // split into 16 and 18 by constant, not by numeric order.
            case CARRIER_001:
            case CARRIER_003:
            case CARRIER_004:
            case CARRIER_008:
            case CARRIER_009:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case CARRIER_002:
            case CARRIER_005:
            case CARRIER_006:
            case CARRIER_007:
            case CARRIER_010:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case NATIONAL_000:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // Two prefixes share this all-16 row, though in the maximum table the RAR_ constants
            // hold 32 and the others 30.
            case RAR_3U1:
            case RAR_3U3:
            case RAR_5FA1:
            case RAR_5E1:
            case RAR_5E2:
            case Hitachi_000:
            case Hitachi_001:
            case Hitachi_002:
            case Hitachi_003:
            case Hitachi_004:
            case Hitachi_005:
            case Hitachi_006:
            case Hitachi_007:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // A75C2588 is merged back in here with 16 even though its maximum row is the separate
            // all-31 one.
            case A75C4143:
            case A75C4406:
            case A75C3662:
            case A75C3177:
            case A75C3724:
            case A75C3111:
            case A75C3887:
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
            case A75C2588:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // Three values in one row: Auto 17, Heat and Fan 16, Cool and Dry 18. Traced: Dry
            // reads index 4, "18", and returns 18; Fan reads index 3, "16", and returns 16.
            case CZ_RWSK2:
            case CZ_RWSU2:
            case CZ_RWST2:
            case CZ_RWSL2:
            case CZ_RWSC2:
            case CZ_RWSY2:
                minTemps.add("17"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("18"); //DRY
                break;
            case RCS_4HVPDXS4EE:
            case SANYO_001:
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // All-16 row for a long block; one constant listed with this block in the maximum and
            // fan tables is handled below with its own 18 row.
            case YAA1FB:
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
            case YAA1FB1:
            case YAG1FB:
            case YR1B:
            case GREE_000:
            case GREE_001:
            case GREE_002:
            case GREE_003:
            case GREE_004:
            case GREE_007:
            case GREE_008:
            case GREE_009:
            case GREE_010:
            case GREE_011:
            case GREE_012:
            case GREE_013:
            case GREE_014:
            case GREE_015:
            case GREE_016:
            case GREE_018:
            case GREE_021:
            case YAL1F:
            case YAL1F_1:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // Single constant with 18 in every column, split from the all-16 block above.
            case GREE_017:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case SAMSUNG_000:
            case SAMSUNG_001:
            case SAMSUNG_002:
            case SAMSUNG_003:
            case SAMSUNG_005:
            case SAMSUNG_006:
            case SAMSUNG_007:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // The first constant here comes from the prefix of the block above, which otherwise
            // gets 18; it is grouped with the next prefix at 16.
            case SAMSUNG_004:
            case LG_000:
            case LG_001:
            case LG_002:
            case LG_003:
            case LG_004:
            case LG_005:
            case LG_006:
            case LG_007:
            case LG_008:
            case LG_009:
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // These four get 16, while the next block gets 17; all ten share one all-30 maximum
            // row, and remotes offering Therm sit in both blocks.
            case YORK_000:
            case YORK_001:
            case IDEALAIR_700480:
            case IDEALAIR_700476:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case YORK_002:
            case IDEALAIR_700807:
            case IDEALAIR_700808:
            case IDEALAIR_700018:
            case IDEALAIR_700019:
            case IDEALAIR_700020:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            // Two constants of this prefix get 18; the other nine, with YL_H24, get 16 in the next
            // block.
            case HAIER_000:
            case HAIER_009:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case HAIER_001:
            case HAIER_002:
            case HAIER_003:
            case HAIER_004:
            case HAIER_005:
            case HAIER_006:
            case HAIER_007:
            case HAIER_008:
            case HAIER_010:
            case YL_H24:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // Eighteen constants share 17 here, the three remaining from the same maximum block
            // get 16 below.
            case MIDEA_000:
            case MIDEA_003:
            case MIDEA_004:
            case MIDEA_005:
            case MIDEA_006:
            case MIDEA_007:
            case MIDEA_009:
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
            case R71A_E:
            case RG05E_BGEF:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            // The three constants split off from the block above, with 16 in every column.
            case MIDEA_001:
            case MIDEA_002:
            case MIDEA_008:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // Constants that share one maximum row and one fan list fall into three rows here: 18,
            // then 17, then 16 for a single constant.
            case TECO_000:
            case TECO_003:
            case TECO_004:
            case TECO_005:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case TECO_001:
            case TECO_002:
            case GREE_020:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case TECO_006:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case Electrolux_000:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case TRANE_000:
            case TRANE_001:
            case TRANE_002:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // One constant of its prefix gets 18; the other three share 16 in the block above.
            case TRANE_003:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // All-16 row; with its all-32 maximum row this remote has the same 16 to 32 span as
            // the RAR_ block.
            case LOREN_SEBO:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case TCL_000:
            case TCL_001:
            case TCL_002:
            case TCL_003:
            case TCL_004:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case GoldStar_000:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            // Two constants of this prefix get 18 and three get 16 in the next block, while all
            // five share one maximum row.
            case AUX_000:
            case AUX_002:
                minTemps.add("18"); //AUTO
                minTemps.add("18"); //HEAT
                minTemps.add("18"); //COOL
                minTemps.add("18"); //FAN
                minTemps.add("18"); //DRY
                break;
            case AUX_001:
            case AUX_003:
            case AUX_004:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case FRIEDRICH_000:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case WHIRLPOOL_000:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            case DELONGHI_000:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // These four get 17 and the next five get 16; together they are exactly the last block
            // of the maximum table, whose row is all 30.
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
                minTemps.add("17"); //AUTO
                minTemps.add("17"); //HEAT
                minTemps.add("17"); //COOL
                minTemps.add("17"); //FAN
                minTemps.add("17"); //DRY
                break;
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                minTemps.add("16"); //AUTO
                minTemps.add("16"); //HEAT
                minTemps.add("16"); //COOL
                minTemps.add("16"); //FAN
                minTemps.add("16"); //DRY
                break;
            // A constant with no case returns a zero-length array, and getRemoteMinTemp then falls
            // back to 18.
            default:
                break;
        }

        // toArray stores the entries into this presized array and returns it, so both names point
        // to one array; an empty list yields length 0, never null.
        final String[] minTempsArray = new String[minTemps.size()];
        final String[] minTempsArray1 = minTemps.toArray(minTempsArray);
        return minTempsArray1;
    }

    /**
     * Gets the fan-speed labels for a remote, in the order they are added. Lists hold three to
     * seven labels, mixing numbered steps, named levels High, Med and Low, Auto and Quiet. Order
     * is not uniform: some count down from 5, others up from 1, and named levels come both as High
     * to Low and Low to High, so an index only means a speed together with the remote it came
     * from. A constant listed in the other tables but missing here, such as one that falls to
     * default, gets a zero-length array.
     */
    public static String[] getRemoteFanSpeeds(Remotes remote) {
        final ArrayList<String> fanspds = new ArrayList<>();
        switch (remote) {
            // Auto first, then steps counting down from 5 to 1.
            case R14A_E:
            case WH_H1UE:
            case WH_H2UE:
            case WH_H06JE:
            case WH_H03JE:
            case WH_L01SE:
                fanspds.add("Auto");
                fanspds.add("5");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case WH_L03SE:
                fanspds.add("Auto");
                fanspds.add("5");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            // Quiet is appended after 1, giving seven labels.
            case WH_L16SE:
                fanspds.add("Auto");
                fanspds.add("5");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                fanspds.add("Quiet");
                break;
            case WH_TA01JE:
            case WH_TA03NE:
                fanspds.add("Auto");
                fanspds.add("5");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                fanspds.add("Quiet");
                break;
            case AR_REF1E:
            case AR_REF3E:
            case AR_REF1U:
            case AR_REG1U:
            case AR_REJ1E:
            case AR_RED1U:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            // Named levels instead of numbers, High to Low, with Quiet last.
            case AR_JT2:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                fanspds.add("Quiet");
                break;
            case AR_PZ2:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case AR_RAC1E:
            case AR_RAE2E:
            case AR_RCF1U:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                fanspds.add("Quiet");
                break;
            case AR_RAF1E:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            case AR_RAH1E:
            case AR_RAH2E:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                fanspds.add("Quiet");
                break;
            case AR_REA1E:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case AR_RY3:
            case AR_RY4:
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                fanspds.add("Quiet");
                break;
            case AR_VA2:
            case AR_JW19:
            case AR_JW28:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            case AR_JE4:
            case AR_DB1:
            case AR_NJ1:
            case AR_JE5:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                fanspds.add("Quiet");
                break;
            case AR_JW1:
            case AR_JW5:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            // KM05C has only three numbered steps after Auto; the next block has four.
            case KM05C:
                fanspds.add("Auto");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case KM08A:
            case KM09E:
            case FL32MA:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            // Four steps counting down, then Quiet last, six labels in all.
            case KM09A:
            case SG10A:
            case SG11D:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                fanspds.add("Quiet");
                break;
            case MITSU_589:
            case MITSU_615:
            case MITSU_594:
            case MITSU_624:
            case MITSU_616:
            case MITSU_623:
            case MITSU_632:
            case MITSU_592:
            case MITSU_595:
            case MITSU_596:
            case MITSU_597:
            case MITSU_598:
            case MITSU_599:
            case MITSU_600:
            case MITSU_601:
            case MITSU_603:
            case MITSU_628:
            case MITSU_630:
            case MITSU_604:
            case MITSU_605:
            case MITSU_607:
            case MITSU_608:
            case MITSU_609:
            case MITSU_610:
            case MITSU_611:
            case MITSU_612:
            case MITSU_613:
            case MITSU_614:
            case MITSU_626:
            case MITSU_617:
            case MITSU_619:
            case MITSU_621:
            case MITSU_622:
            case MITSU_625:
            case MITSU_627:
            case MITSU_631:
            case MITSU_633:
            case MITSU_634:
            case GREE_019:
            case GREE_022:
                // Ascending 1 to 3 after Auto, the reverse of the descending lists above, so index
                // 1 is the lowest step here but the highest step in those blocks.
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            // No Auto label: index 0 is the numbered step "1" for these two remotes rather than
            // Auto.
            case MITSU_593:
            case MITSU_590:
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case SG14a:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                break;
            case RKW502A200B:
            case RKX502A001P:
            case RKX502A001K:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
            case ARC433A21:
            case ARC433B70:
                // Quiet sits at index 1, between Auto and 1, rather than at the end as in other
                // lists.
                fanspds.add("Auto");
                fanspds.add("Quiet");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                fanspds.add("5");
                break;
            case ARC417A3:
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
            case ARC403A2:
            case KRC113_5:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                fanspds.add("5");
                break;
            case Acson_0234:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            // BRC4C160 has no Auto; its three labels are High, Med and Low.
            case BRC4C160:
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
            case CARRIER_001:
            case CARRIER_002:
            case CARRIER_003:
            case CARRIER_004:
            case CARRIER_005:
            case CARRIER_006:
            case CARRIER_007:
            case CARRIER_008:
            case CARRIER_009:
            case CARRIER_010:
                // Named levels in ascending order Low, Med, High, the reverse of the High, Med,
                // Low order used by other blocks.
                fanspds.add("Auto");
                fanspds.add("Low");
                fanspds.add("Med");
                fanspds.add("High");
                break;
            case RFL_0601NEHL:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case NATIONAL_000:
                fanspds.add("Auto");
                fanspds.add("Low");
                fanspds.add("Med");
                fanspds.add("High");
                break;
            case RAR_3U1:
            case RAR_3U3:
            case RAR_5FA1:
            case RAR_5E1:
            case RAR_5E2:
                fanspds.add("Auto");
                fanspds.add("4");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case Hitachi_000:
            case Hitachi_001:
            case Hitachi_002:
            case Hitachi_003:
            case Hitachi_004:
            case Hitachi_005:
            case Hitachi_006:
            case Hitachi_007:
                fanspds.add("Auto");
                fanspds.add("3");
                fanspds.add("2");
                fanspds.add("1");
                break;
            case A75C4143:
            case A75C4406:
            case A75C3662:
            case A75C3177:
            case A75C3724:
            case A75C3111:
            case A75C3887:
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                fanspds.add("5");
                break;
            case A75C2588:
            case CZ_RWSK2:
            case CZ_RWSU2:
            case CZ_RWST2:
            case CZ_RWSL2:
            case CZ_RWSC2:
            case CZ_RWSY2:
                fanspds.add("Auto");
                fanspds.add("Low");
                fanspds.add("Med");
                fanspds.add("High");
                break;
            case RCS_4HVPDXS4EE:
            case SANYO_001:
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case YAA1FB:
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
            case YR1B:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case YAA1FB1:
            case YAG1FB:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                fanspds.add("5");
                break;
            case GREE_000:
            case GREE_001:
            case GREE_002:
            case GREE_003:
            case GREE_004:
            case GREE_007:
            case GREE_008:
            case GREE_009:
            case GREE_010:
            case GREE_011:
            case GREE_012:
            case GREE_013:
            case GREE_014:
            case GREE_015:
            case GREE_016:
            case GREE_017:
            case GREE_018:
            case GREE_021:
            case YAL1F:
            case YAL1F_1:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case SAMSUNG_000:
            case SAMSUNG_001:
            case SAMSUNG_002:
            case SAMSUNG_003:
            case SAMSUNG_004:
            case SAMSUNG_005:
            case SAMSUNG_006:
            case SAMSUNG_007:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case LG_000:
            case LG_001:
            case LG_002:
            case LG_003:
            case LG_004:
            case LG_005:
            case LG_006:
            case LG_007:
            case LG_008:
            case LG_009:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                fanspds.add("4");
                fanspds.add("5");
                break;
            case YORK_000:
            case YORK_001:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case IDEALAIR_700480:
            case IDEALAIR_700476:
            case IDEALAIR_700807:
            case IDEALAIR_700808:
            case IDEALAIR_700018:
            case IDEALAIR_700019:
            case IDEALAIR_700020:
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case HAIER_000:
            case HAIER_001:
            case HAIER_002:
            case HAIER_003:
            case HAIER_004:
            case HAIER_005:
            case HAIER_006:
            case HAIER_007:
            case HAIER_008:
            case HAIER_009:
            case HAIER_010:
            case YL_H24:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case MIDEA_000:
            case MIDEA_001:
            case MIDEA_002:
            case MIDEA_003:
            case MIDEA_004:
            case MIDEA_005:
            case MIDEA_006:
            case MIDEA_007:
            case MIDEA_008:
            case MIDEA_009:
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
            case R71A_E:
            case RG05E_BGEF:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case TECO_000:
            case TECO_001:
            case TECO_002:
            case TECO_003:
            case TECO_004:
            case TECO_005:
            case TECO_006:
            case GREE_020:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case Electrolux_000:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case TRANE_000:
            case TRANE_001:
            case TRANE_002:
            case TRANE_003:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case LOREN_SEBO:
                fanspds.add("Auto");
                fanspds.add("High");
                fanspds.add("Med");
                fanspds.add("Low");
                break;
            case TCL_000:
            case TCL_001:
            case TCL_002:
            case TCL_003:
            case TCL_004:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case GoldStar_000:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case AUX_000:
            case AUX_001:
            case AUX_003:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            // Only two numbered steps after Auto, three labels in all.
            case AUX_004:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                break;
            // No Auto; three numbered labels only.
            case FRIEDRICH_000:
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case WHIRLPOOL_000:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case DELONGHI_000:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
                fanspds.add("Auto");
                fanspds.add("1");
                fanspds.add("2");
                fanspds.add("3");
                break;
            // Unlisted constants get an empty list here; at least one constant that has maximum
            // and minimum rows has no case in this switch.
            default:
                break;
        }

        // Same copy step as the other tables: one array object, zero-length when the list is
        // empty.
        final String[] fanSpeedArray = new String[fanspds.size()];
        final String[] fanSpeedArray1 = fanspds.toArray(fanSpeedArray);
        return fanSpeedArray1;
    }

    /**
     * Gets the operating mode names a remote offers. They are the same names getRemoteMaxTemp and
     * getRemoteMinTemp compare against, so spelling here must match theirs exactly: Auto, Heat,
     * Cool, Fan, Dry and Therm. Order differs between blocks and is kept in the returned array;
     * the temperature lookups go by name, so reordering here changes no limit.
     */
    public static String[] getRemoteModes(Remotes remote) {
        final ArrayList<String> modes = new ArrayList<>();
        switch (remote) {
            case R14A_E:
            case WH_H1UE:
            case WH_H2UE:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            // Fan is left out for these two, giving four modes.
            case WH_H06JE:
            case WH_H03JE:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case WH_L01SE:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            case WH_L03SE:
            case WH_L16SE:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case WH_TA01JE:
            case WH_TA03NE:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            // Order Auto, Cool, Dry, Fan, Heat here, against Auto, Heat, Cool, Fan, Dry in the
            // next block, so index 1 is Cool here and Heat there.
            case AR_REF1E:
            case AR_REF3E:
            case AR_REF1U:
            case AR_REG1U:
            case AR_REJ1E:
            case AR_RED1U:
            case AR_VA2:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case AR_JT2:
            case AR_PZ2:
            case AR_RAC1E:
            case AR_RAE2E:
            case AR_RAF1E:
            case AR_RAH1E:
            case AR_RAH2E:
            case AR_REA1E:
            case AR_RY3:
            case AR_RY4:
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
            case AR_RCF1U:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            case AR_JE4:
            case AR_DB1:
            case AR_NJ1:
            case AR_JW19:
            case AR_JW28:
            case AR_JE5:
            case AR_JW1:
            case AR_JW5:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            case KM05C:
            case KM08A:
            case KM09A:
            case KM09E:
            case SG10A:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case SG11D:
            case FL32MA:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            case MITSU_589:
            case MITSU_615:
            case MITSU_594:
            case MITSU_624:
            case MITSU_616:
            case MITSU_623:
            case MITSU_632:
            case MITSU_590:
            case MITSU_592:
            case MITSU_595:
            case MITSU_596:
            case MITSU_597:
            case MITSU_598:
            case MITSU_599:
            case MITSU_600:
            case MITSU_601:
            case MITSU_603:
            case MITSU_628:
            case MITSU_630:
            case MITSU_604:
            case MITSU_605:
            case MITSU_607:
            case MITSU_608:
            case MITSU_609:
            case MITSU_610:
            case MITSU_611:
            case MITSU_612:
            case MITSU_613:
            case MITSU_614:
            case MITSU_626:
            case MITSU_617:
            case MITSU_619:
            case MITSU_621:
            case MITSU_622:
            case MITSU_625:
            case MITSU_627:
            case MITSU_631:
            case MITSU_633:
            case GREE_019:
            case GREE_022:
                // Fan comes before Cool in this block.
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            // Four modes with no Fan, and Dry listed before Cool.
            case MITSU_593:
            case MITSU_634:
            case SG14a:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Dry");
                modes.add("Cool");
                break;
            case RKW502A200B:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case RKX502A001P:
            case RKX502A001K:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                break;
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
            case ARC433A21:
            case ARC433B70:
                modes.add("Auto");
                modes.add("Dry");
                modes.add("Cool");
                modes.add("Heat");
                modes.add("Fan");
                break;
            case ARC417A3:
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
            case ARC403A2:
            case KRC113_5:
                modes.add("Auto");
                modes.add("Dry");
                modes.add("Cool");
                modes.add("Heat");
                break;
            case Acson_0234:
            case BRC4C160:
                modes.add("Auto");
                modes.add("Dry");
                modes.add("Cool");
                modes.add("Heat");
                modes.add("Fan");
                break;
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
            case CARRIER_002:
            case CARRIER_003:
            case CARRIER_004:
            case CARRIER_005:
            case CARRIER_006:
            case CARRIER_007:
            case CARRIER_009:
            case RFL_0601NEHL:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            // No Auto; index 0 is Cool.
            case CARRIER_001:
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            // Three modes only, Cool, Heat and Fan, with no Auto or Dry.
            case CARRIER_008:
                modes.add("Cool");
                modes.add( "Heat");
                modes.add("Fan");
                break;
            // Cool, Heat and Dry, without Auto or Fan.
            case CARRIER_010:
                modes.add("Cool");
                modes.add("Heat");
                modes.add("Dry");
                break;
            case NATIONAL_000:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            // No Auto; the list starts with Heat.
            case RAR_3U1:
            case RAR_3U3:
                modes.add("Heat");
                modes.add("Dry");
                modes.add("Cool");
                modes.add("Fan");
                break;
            case RAR_5FA1:
            case RAR_5E1:
            case RAR_5E2:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            case Hitachi_000:
            case Hitachi_001:
            case Hitachi_002:
            case Hitachi_003:
            case Hitachi_004:
            case Hitachi_005:
            case Hitachi_006:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            case Hitachi_007:
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Heat");
                modes.add("Fan");
                break;
            case A75C4143:
            case A75C4406:
            case A75C3662:
            case A75C3177:
            case A75C3724:
            case A75C3111:
            case A75C3887:
            case CZ_RWSK2:
            case CZ_RWSU2:
            case CZ_RWST2:
            case CZ_RWSL2:
            case CZ_RWSC2:
            case CZ_RWSY2:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                break;
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case A75C2588:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case RCS_4HVPDXS4EE:
            case SANYO_001:
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Dry");
                modes.add("Cool");
                modes.add("Fan");
                break;
            case YAA1FB:
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case YAA1FB1:
            case YAG1FB:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case YR1B:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case GREE_000:
            case GREE_001:
            case GREE_002:
            case GREE_003:
            case GREE_004:
            case GREE_007:
            case GREE_008:
            case GREE_009:
            case GREE_010:
            case GREE_011:
            case GREE_012:
            case GREE_013:
            case GREE_014:
            case GREE_015:
            case GREE_016:
            case GREE_017:
            case GREE_018:
            case GREE_021:
            case YAL1F:
            case YAL1F_1:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case SAMSUNG_000:
            case SAMSUNG_001:
            case SAMSUNG_002:
            case SAMSUNG_003:
            case SAMSUNG_004:
            case SAMSUNG_005:
            case SAMSUNG_006:
            case SAMSUNG_007:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case LG_000:
            case LG_001:
            case LG_002:
            case LG_003:
            case LG_004:
            case LG_005:
            case LG_006:
            case LG_007:
            case LG_008:
            case LG_009:
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case YORK_000:
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case YORK_001:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case IDEALAIR_700480:
            case IDEALAIR_700476:
            case IDEALAIR_700807:
            case IDEALAIR_700808:
            case IDEALAIR_700018:
            case IDEALAIR_700019:
            case IDEALAIR_700020:
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                // Six modes, the longest list in this table. For these remotes a Therm setpoint is
                // limited by their Auto column in both temperature tables.
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                modes.add("Therm");
                break;
            case HAIER_000:
            case HAIER_001:
            case HAIER_003:
            case HAIER_004:
            case HAIER_005:
            case HAIER_006:
            case HAIER_007:
            case HAIER_008:
            case HAIER_009:
            case HAIER_010:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case HAIER_002:
            case YL_H24:
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case MIDEA_000:
            case MIDEA_001:
            case MIDEA_002:
            case MIDEA_003:
            case MIDEA_004:
            case MIDEA_005:
            case MIDEA_006:
            case MIDEA_007:
            case MIDEA_008:
            case MIDEA_009:
            case R71A_E:
            case RG05E_BGEF:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case TECO_000:
            case TECO_001:
            case TECO_002:
            case TECO_003:
            case TECO_006:
            case GREE_020:
                // Auto comes last here, at index 4.
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Auto");
                break;
            // Only Heat, Fan and Cool.
            case TECO_004:
            case TECO_005:
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                break;
            case Electrolux_000:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                break;
            case TRANE_000:
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                break;
            case TRANE_001:
            case TRANE_002:
            case TRANE_003:
                modes.add("Heat");
                modes.add("Fan");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Auto");
                break;
            case LOREN_SEBO:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case TCL_000:
            case TCL_001:
            case TCL_002:
            case TCL_003:
            case TCL_004:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case GoldStar_000:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Dry");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case AUX_000:
            case AUX_001:
            case AUX_002:
            case AUX_003:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            // Two modes, Heat and Cool.
            case AUX_004:
                modes.add("Heat");
                modes.add("Cool");
                break;
            // Neither Heat nor Auto; three modes.
            case FRIEDRICH_000:
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            case WHIRLPOOL_000:
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Heat");
                break;
            case DELONGHI_000:
                modes.add("Auto");
                modes.add("Heat");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                break;
            // Therm but no Heat; five modes.
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
                modes.add("Auto");
                modes.add("Cool");
                modes.add("Fan");
                modes.add("Dry");
                modes.add("Therm");
                break;
            // An unlisted constant gets an empty array; the temperature methods never consult this
            // list and still use whatever mode myApplication reports.
            default:
                break;
        }

        // Copied into a presized array that toArray fills and returns; the two names refer to the
        // same array.
        final String[] modeArray = new String[modes.size()];
        final String[] modeArray1 = modes.toArray(modeArray);
        return modeArray1;
    }

    /**
     * Gets the swing and vane labels a remote offers, from a small set used as they stand:
     * swingVertical, swingHorizontal, fixVertical, fixHorizontal, Auto, swingVertical_NoTick and
     * swingHorizontal_NoTick. Many constants have no case here and get a zero-length array, for
     * example ARC403A2, while KRC113_5, which shares its other rows, is listed.
     */
    public static String[] getRemoteVaneModes(Remotes remote) {
        final ArrayList<String> swingModes = new ArrayList<>();
        switch (remote) {
            case R14A_E:
            case WH_H1UE:
                // swingVertical_NoTick is a separate string from swingVertical, so code comparing
                // against one will not match the other.
                swingModes.add("swingVertical_NoTick");
                swingModes.add("fixVertical");
                break;
            case WH_H2UE:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            // Three options: vertical swing as the _NoTick label plus both fixed positions.
            case WH_H06JE:
                swingModes.add("swingVertical_NoTick");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case WH_H03JE:
            case WH_L01SE:
            case WH_L03SE:
            case WH_L16SE:
            case WH_TA01JE:
            case WH_TA03NE:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case AR_REF1E:
            case AR_REF1U:
            case AR_REG1U:
            case AR_REJ1E:
            case AR_RED1U:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            // All four swing and fix labels.
            case AR_REF3E:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case AR_JT2:
            case AR_PZ2:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case AR_RAC1E:
            case AR_RCF1U:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case AR_RAE2E:
            case AR_RAF1E:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case AR_RAH1E:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case AR_RAH2E:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case AR_REA1E:
            case AR_RY3:
            case AR_RY4:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case AR_JE4:
            case AR_DB1:
            case AR_NJ1:
            case AR_JE5:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case AR_JW19:
            case AR_JW28:
            case AR_JW1:
            case AR_JW5:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case KM05C:
            case KM08A:
            case KM09E:
            case SG10A:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case KM09A:
            case SG11D:
            case FL32MA:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case MITSU_589:
            case MITSU_615:
            case MITSU_594:
            case MITSU_624:
            case MITSU_616:
            case MITSU_623:
            case MITSU_632:
            case MITSU_590:
            case MITSU_592:
            case MITSU_595:
            case MITSU_596:
            case MITSU_597:
            case MITSU_598:
            case MITSU_599:
            case MITSU_600:
            case MITSU_601:
            case MITSU_603:
            case MITSU_628:
            case MITSU_630:
            case MITSU_604:
            case MITSU_605:
            case MITSU_607:
            case MITSU_608:
            case MITSU_609:
            case MITSU_611:
            case MITSU_612:
            case MITSU_613:
            case MITSU_614:
            case MITSU_626:
            case MITSU_617:
            case MITSU_622:
            case MITSU_625:
            case MITSU_627:
            case MITSU_631:
            case MITSU_633:
            case MITSU_634:
            case GREE_019:
            case GREE_022:
                // Only swingHorizontal for this large block; no vertical option.
                swingModes.add("swingHorizontal");
                break;
            // A single Auto label.
            case MITSU_593:
            case MITSU_610:
            case MITSU_619:
            case MITSU_621:
                swingModes.add("Auto");
                break;
            case SG14a:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            // Auto, two swing labels and fixVertical, without fixHorizontal.
            case RKW502A200B:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                break;
            case RKX502A001P:
            case RKX502A001K:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            // These share one block in the temperature and mode tables, but here the first five
            // get only swingVertical and the next two also get swingHorizontal.
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
                swingModes.add("swingVertical");
                break;
            case ARC433A21:
            case ARC433B70:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            case ARC417A3:
                swingModes.add("swingVertical");
                break;
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case KRC113_5:
            case BRC4C160:
                swingModes.add("swingVertical");
                break;
            case Acson_0234:
                swingModes.add("swingHorizontal");
                break;
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
                swingModes.add("swingVertical_NoTick");
                break;
            case CARRIER_001:
            case CARRIER_004:
            case CARRIER_008:
            case CARRIER_009:
                swingModes.add("swingVertical");
                break;
            case RFL_0601NEHL:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case NATIONAL_000:
                swingModes.add("swingVertical");
                break;
            case RAR_3U1:
            case RAR_3U3:
            case RAR_5FA1:
                swingModes.add("swingVertical_NoTick");
                break;
            case RAR_5E1:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            case RAR_5E2:
                swingModes.add("swingVertical");
                break;
            // Only one constant of its prefix has a case; the others of that prefix fall to
            // default and get an empty array.
            case Hitachi_006:
                swingModes.add("swingVertical");
                break;
            case A75C4143:
            case A75C4406:
            case A75C3662:
            case A75C3177:
            case A75C3724:
            case A75C3111:
            case A75C3887:
                swingModes.add("Auto");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
                swingModes.add("Auto");
                swingModes.add("fixVertical");
                break;
            case A75C2588:
                swingModes.add("Auto");
                swingModes.add("fixVertical");
                break;
            case CZ_RWSK2:
            case CZ_RWSU2:
            case CZ_RWST2:
            case CZ_RWSL2:
            case CZ_RWSC2:
            case CZ_RWSY2:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case RCS_4HVPDXS4EE:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case SANYO_001:
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                swingModes.add("swingVertical");
                break;
            case YAA1FB:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            case YAA1FB1:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case YAG1FB:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case YR1B:
            case YAL1F:
            case YAL1F_1:
                swingModes.add("swingVertical");
                break;
            case GREE_000:
                swingModes.add("swingVertical");
                break;
            case GREE_001:
            case GREE_002:
            case GREE_007:
            case GREE_008:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case GREE_003:
            case GREE_010:
            case GREE_012:
            case GREE_013:
            case GREE_015:
            case GREE_016:
            case GREE_017:
            case GREE_018:
            case GREE_021:
                swingModes.add("swingHorizontal");
                break;
            case GREE_009:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            case SAMSUNG_000:
            case SAMSUNG_001:
            case SAMSUNG_002:
            case SAMSUNG_003:
            case SAMSUNG_004:
            case SAMSUNG_005:
            case SAMSUNG_006:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                break;
            case SAMSUNG_007:
                swingModes.add("Auto");
                swingModes.add("swingHorizontal");
                break;
            // Only some constants of this prefix are listed, each with a _NoTick label; the rest
            // fall to default.
            case LG_003:
            case LG_005:
            case LG_006:
                // The _NoTick horizontal label, distinct from swingHorizontal.
                swingModes.add("swingHorizontal_NoTick");
                break;
            case LG_007:
                swingModes.add("swingVertical_NoTick");
                break;
            case LG_008:
                swingModes.add("swingVertical_NoTick");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                swingModes.add("fixVertical");
                swingModes.add("fixHorizontal");
                break;
            case YORK_000:
            case YORK_001:
                swingModes.add("swingVertical");
                break;
            case IDEALAIR_700480:
            case IDEALAIR_700476:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case IDEALAIR_700807:
            case IDEALAIR_700808:
            case IDEALAIR_700018:
            case IDEALAIR_700019:
            case IDEALAIR_700020:
                swingModes.add("swingVertical_NoTick");
                break;
            case HAIER_000:
            case HAIER_003:
            case HAIER_004:
            case HAIER_005:
            case HAIER_006:
            case HAIER_007:
            case HAIER_008:
            case HAIER_009:
                swingModes.add("swingHorizontal");
                break;
            case HAIER_001:
            case HAIER_002:
            case HAIER_010:
            case YL_H24:
                swingModes.add("swingVertical");
                break;
            case MIDEA_000:
            case R71A_E:
            case RG05E_BGEF:
                swingModes.add("Auto");
                swingModes.add("swingVertical_NoTick");
                swingModes.add("swingHorizontal");
                break;
            // Auto plus both _NoTick labels; the neighbouring blocks of the same prefix each use a
            // different mix of plain and _NoTick labels.
            case MIDEA_001:
                swingModes.add("Auto");
                swingModes.add("swingVertical_NoTick");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case MIDEA_002:
                swingModes.add("Auto");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case MIDEA_004:
                swingModes.add("Auto");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case MIDEA_005:
                swingModes.add("Auto");
                swingModes.add("swingHorizontal");
                break;
            case MIDEA_006:
                swingModes.add("Auto");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case MIDEA_007:
            case MIDEA_009:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            case MIDEA_008:
                swingModes.add("swingVertical_NoTick");
                swingModes.add("swingHorizontal_NoTick");
                break;
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
                swingModes.add("Auto");
                break;
            case TECO_000:
            case TECO_001:
            case TECO_002:
            case TECO_003:
            case TECO_004:
            case TECO_005:
            case TECO_006:
            case GREE_020:
                swingModes.add("swingHorizontal");
                break;
            case Electrolux_000:
                swingModes.add("swingHorizontal");
                break;
            case TRANE_000:
            case TRANE_001:
            case TRANE_002:
            case TRANE_003:
                swingModes.add("swingHorizontal");
                break;
            case LOREN_SEBO:
                swingModes.add("swingHorizontal");
                break;
            case TCL_000:
            case TCL_001:
            case TCL_002:
                swingModes.add("Auto");
                swingModes.add("swingVertical");
                break;
            case TCL_003:
                swingModes.add("swingVertical");
                break;
            case TCL_004:
                swingModes.add("swingHorizontal");
                break;
            case AUX_000:
            case AUX_001:
            case AUX_003:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case FRIEDRICH_000:
                swingModes.add("swingHorizontal");
                break;
            case WHIRLPOOL_000:
                swingModes.add("swingVertical");
                swingModes.add("fixVertical");
                break;
            case DELONGHI_000:
                swingModes.add("swingVertical");
                break;
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
                swingModes.add("swingHorizontal");
                break;
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
                swingModes.add("swingHorizontal");
                break;
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                swingModes.add("swingVertical");
                swingModes.add("swingHorizontal");
                break;
            // Unlisted constants return a zero-length array.
            default:
                break;
        }

        // Same one-array copy via toArray as the other tables.
        final String[] swingModesArray = new String[swingModes.size()];
        final String[] swingModesArray1 = swingModes.toArray(swingModesArray);
        return swingModesArray1;
    }

    /**
     * Gets labels for extra features beyond the main modes, in the order added. Many constants
     * have no case and return a zero-length array. Spellings vary between blocks, for example
     * "10°C HEAT" and "10C Heat", "Hi Power", "HiPower" and "High Power", "Econo", "Economy",
     * "ECO" and "Eco", and each is a distinct string to any code that compares labels.
     */
    public static String[] getRemoteExtraModes(Remotes remote) {
        final ArrayList<String> modes = new ArrayList<>();
        switch (remote) {
            // WH_H2UE gets one label, while R14A_E and WH_H1UE, grouped with it elsewhere, have no
            // case here and return an empty array.
            case WH_H2UE:
                modes.add("Hi Power");
                break;
            case WH_H06JE:
            case WH_H03JE:
                modes.add("Hi Power");
                break;
            case WH_L01SE:
            case WH_L03SE:
            case WH_L16SE:
            case WH_TA01JE:
            case WH_TA03NE:
                modes.add("Eco");
                modes.add("Hi Power");
                break;
            case AR_REF1E:
            case AR_REF3E:
                // The degree sign must survive source compilation, so the file has to be compiled
                // with an encoding that holds it; otherwise the label text differs.
                modes.add("10°C HEAT");
                modes.add("Powerful");
                modes.add("Economy");
                break;
            case AR_REF1U:
            case AR_REG1U:
            case AR_RCF1U:
                modes.add("Powerful");
                modes.add("Economy");
                break;
            // Economy first here, and the heat label spelled without the degree sign.
            case AR_REJ1E:
                modes.add("Economy");
                modes.add("10C Heat");
                break;
            case AR_JT2:
            case AR_PZ2:
                modes.add("Powerful");
                modes.add("Economy");
                break;
            case AR_RAC1E:
            case AR_RAE2E:
                modes.add("10°C HEAT");
                modes.add("Economy");
                break;
            case AR_RAF1E:
                modes.add("Economy");
                break;
            case AR_RAH1E:
            case AR_RAH2E:
                modes.add("10°C HEAT");
                modes.add("Economy");
                break;
            case AR_REA1E:
                modes.add("Powerful");
                modes.add("Economy");
                modes.add("10°C HEAT");
                break;
            case AR_RY4:
                modes.add("10°C HEAT");
                break;
            case AR_SY1:
                modes.add("Economy");
                break;
            case AR_RED1U:
                modes.add("10°C HEAT");
                break;
            case KM05C:
            case KM08A:
            case KM09A:
            case KM09E:
                modes.add("Econo Cool");
                break;
            case SG10A:
                modes.add("Econo Cool");
                modes.add("Powerful");
                break;
            case SG11D:
                modes.add("Econo Cool");
                break;
            case RKW502A200B:
            case RKX502A001P:
            case RKX502A001K:
                modes.add("HiPower");
                modes.add("Econo");
                break;
            case ARC433A1:
            case ARC452A4:
            case ARC452A20:
            case ARC452A19:
            case ARC452A21:
            case ARC433A21:
            case ARC433B70:
                modes.add("Sensor");
                break;
            case ARC417A3:
                modes.add("Powerful");
                break;
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
                modes.add("Silent");
                modes.add("Powerful");
                break;
            case R14AE:
            case R91_BGE:
            case R51I10_BGE:
                modes.add("Turbo");
                break;
            case RAR_5FA1:
                modes.add("Powerful");
                modes.add("Economy");
                break;
            case RAR_5E1:
            case RAR_5E2:
                modes.add("Powerful");
                modes.add("ECO");
                modes.add("Silent");
                modes.add("LeaveHome");
                break;
            // The only A75C constant in this switch with five labels, one of them the combined
            // "Powerful/Quiet" as a single string; the rest of its A75C block has no case.
            case A75C4406:
                modes.add("AUTO COMFORT");
                modes.add("ECO NAVI");
                modes.add("NANOE-G");
                modes.add("MILD DRY");
                modes.add("Powerful/Quiet");
                break;
            case A75C2610:
            case A75C2616:
            case A75C3095:
            case A75C3109:
            case A75C3208:
                modes.add("Powerful");
                modes.add("Quiet");
                break;
            case RCS_4HVPDXS4EE:
                modes.add("Quiet");
                modes.add("High Power");
                break;
            case YAA1FB:
            case YB1F2:
            case GREE_MULTI:
            case TRANE_MULTI:
            case CARRIER_MULTI:
            case YORK_MULTI:
            case Electrolux_MULTI:
            case YT1F:
            case YAC1FB:
            case YV1FB7:
                modes.add("Turbo");
                modes.add("X-Fan");
                modes.add("Light");
                break;
            case YAA1FB1:
            case YAG1FB:
                modes.add("Turbo");
                modes.add("X-Fan");
                modes.add("Light");
                break;
            case YR1B:
                modes.add("Jet");
                modes.add("Light");
                break;
            case SAMSUNG_000:
                modes.add("Turbo");
                break;
            case AKB73635606:
            case AKB35149807:
            case AKB74375403:
                modes.add("Jet");
                modes.add("Econo");
                modes.add("Light");
                modes.add("Plasma");
                break;
            case IDEALAIR_700480:
            case IDEALAIR_700476:
                modes.add("Turbo");
                modes.add("X-Fan");
                modes.add("Light");
                modes.add("Sleep");
                break;
            // A single Display label for this block.
            case RG51M5_EU:
            case IDEALAIR_700021:
            case IDEALAIR_700023:
            case IDEALAIR_700024:
            case IDEALAIR_700025:
            case IDEALAIR_700026:
            case IDEALAIR_700027:
            case IDEALAIR_700028:
            case IDEALAIR_700029:
                modes.add("Display");
                break;
            case FRIEDRICH_000:
                modes.add("Economy");
                break;
            case IDEALAIR_700482:
            case IDEALAIR_700478:
                modes.add("Turbo");
                modes.add("Light");
                break;
            // Unlisted constants return a zero-length array.
            default:
                break;
        }

        // toArray fills this presized array and returns it, giving the caller a plain array of the
        // labels in insertion order.
        final String[] modeArray = new String[modes.size()];
        final String[] modeArray1 = modes.toArray(modeArray);
        return modeArray1;
    }
}
