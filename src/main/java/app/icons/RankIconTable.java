/*
 * Builds fixed lookup tables from bracketed text keys to drawable resource ids for rank badges and
 * medals, all filled in one static initializer the first time the class is used. Callers read the
 * public maps directly, since the class has no methods. Every key carries its own square brackets,
 * and each table uses its own key prefix (jw, dj, TREASURE, CHARM), so a key from one table is
 * never present in another.
 */
package app.icons;

import com.aldavia.boba.R;

import collection.CompactMap;
import collection.DressListCallback;

/**
 * Holds no instance state; abstract only blocks direct construction, as every member is static.
 */
public abstract class RankIconTable {

	/**
	 * Riches rank badges for [jw1] through [jw7], seven entries; there is no [jw0] key here, so a
	 * rank of zero has no badge in this table.
	 */
	public static final CompactMap richesRankIcons;
	
	/**
	 * Account rank badges keyed [dj0] through [dj100], 101 entries, where the number in the key
	 * matches the suffix of the resource name, so [dj42] yields accountrank_42.
	 */
	public static final CompactMap accountRankIcons;

	/**
	 * Treasure medals keyed [TREASURE_tier_level]: one [TREASURE_0_0] entry plus tiers 1 to 7,
	 * each with levels 1 to 5, 36 entries in all. The resource name joins both digits, so
	 * [TREASURE_3_4] yields riches_medal_34.
	 */
	public static final CompactMap treasureMedalIcons;

	/**
	 * Charm medals with the same key layout and count as treasureMedalIcons, using the CHARM
	 * prefix and charm_medal resources; [CHARM_7_5] yields charm_medal_75.
	 */
	public static final CompactMap charmMedalIcons;

	static {
        // Every map is created before any put, since these final fields must be assigned exactly
        // once in this block and reading an unassigned one by simple name here would not compile.
        // final fixes only the reference; put is public, so other code can still add or replace
        // entries after this block runs.
        richesRankIcons = new CompactMap(0);
        // A second riches table keyed [jw0] to [jw7], eight entries, so unlike richesRankIcons it
        // covers rank zero; it is typed as DressListCallback, which CompactMap must implement or
        // extend for this assignment and the put calls below to compile.
        DressListCallback richesRankBgIcons = new CompactMap(0);
        accountRankIcons = new CompactMap(0);

        treasureMedalIcons = new CompactMap(0);
        charmMedalIcons = new CompactMap(0);

        // Riches badge keys map to riches_rank_1 through riches_rank_7 in order; adding a rank
        // needs both a key here and a matching drawable resource, or the R.drawable reference will
        // not compile.
        richesRankIcons.put("[jw1]", R.drawable.riches_rank_1);
        richesRankIcons.put("[jw2]", R.drawable.riches_rank_2);
        richesRankIcons.put("[jw3]", R.drawable.riches_rank_3);
        richesRankIcons.put("[jw4]", R.drawable.riches_rank_4);
        richesRankIcons.put("[jw5]", R.drawable.riches_rank_5);
        richesRankIcons.put("[jw6]", R.drawable.riches_rank_6);
        // [jw7] is the top riches badge; a higher key such as [jw8] is not stored.
        richesRankIcons.put("[jw7]", R.drawable.riches_rank_7);

        // Background entries start at [jw0], so ranks 1 to 7 have both a badge and a background
        // under the same key, while [jw0] has only a background.
        richesRankBgIcons.put("[jw0]", R.drawable.riches_rank_bg_0);
        richesRankBgIcons.put("[jw1]", R.drawable.riches_rank_bg_1);
        richesRankBgIcons.put("[jw2]", R.drawable.riches_rank_bg_2);
        richesRankBgIcons.put("[jw3]", R.drawable.riches_rank_bg_3);
        richesRankBgIcons.put("[jw4]", R.drawable.riches_rank_bg_4);
        richesRankBgIcons.put("[jw5]", R.drawable.riches_rank_bg_5);
        richesRankBgIcons.put("[jw6]", R.drawable.riches_rank_bg_6);
        richesRankBgIcons.put("[jw7]", R.drawable.riches_rank_bg_7);
        
        // Account ranks start at [dj0], one step lower than the riches badges, and rise in steps
        // of one with no gaps.
        accountRankIcons.put("[dj0]", R.drawable.accountrank_0);
        accountRankIcons.put("[dj1]", R.drawable.accountrank_1);
        accountRankIcons.put("[dj2]", R.drawable.accountrank_2);
        accountRankIcons.put("[dj3]", R.drawable.accountrank_3);
        accountRankIcons.put("[dj4]", R.drawable.accountrank_4);
        // Keys use plain decimal without zero padding, so rank five is stored as [dj5]; a padded
        // form such as [dj05] is not a stored key.
        accountRankIcons.put("[dj5]", R.drawable.accountrank_5);
        accountRankIcons.put("[dj6]", R.drawable.accountrank_6);
        accountRankIcons.put("[dj7]", R.drawable.accountrank_7);
        accountRankIcons.put("[dj8]", R.drawable.accountrank_8);
        accountRankIcons.put("[dj9]", R.drawable.accountrank_9);
        accountRankIcons.put("[dj10]", R.drawable.accountrank_10);
        accountRankIcons.put("[dj11]", R.drawable.accountrank_11);
        accountRankIcons.put("[dj12]", R.drawable.accountrank_12);
        accountRankIcons.put("[dj13]", R.drawable.accountrank_13);
        accountRankIcons.put("[dj14]", R.drawable.accountrank_14);
        accountRankIcons.put("[dj15]", R.drawable.accountrank_15);
        accountRankIcons.put("[dj16]", R.drawable.accountrank_16);
        accountRankIcons.put("[dj17]", R.drawable.accountrank_17);
        accountRankIcons.put("[dj18]", R.drawable.accountrank_18);
        accountRankIcons.put("[dj19]", R.drawable.accountrank_19);
        accountRankIcons.put("[dj20]", R.drawable.accountrank_20);
        accountRankIcons.put("[dj21]", R.drawable.accountrank_21);
        accountRankIcons.put("[dj22]", R.drawable.accountrank_22);
        accountRankIcons.put("[dj23]", R.drawable.accountrank_23);
        accountRankIcons.put("[dj24]", R.drawable.accountrank_24);
        accountRankIcons.put("[dj25]", R.drawable.accountrank_25);
        accountRankIcons.put("[dj26]", R.drawable.accountrank_26);
        accountRankIcons.put("[dj27]", R.drawable.accountrank_27);
        accountRankIcons.put("[dj28]", R.drawable.accountrank_28);
        accountRankIcons.put("[dj29]", R.drawable.accountrank_29);
        accountRankIcons.put("[dj30]", R.drawable.accountrank_30);
        accountRankIcons.put("[dj31]", R.drawable.accountrank_31);
        accountRankIcons.put("[dj32]", R.drawable.accountrank_32);
        accountRankIcons.put("[dj33]", R.drawable.accountrank_33);
        accountRankIcons.put("[dj34]", R.drawable.accountrank_34);
        accountRankIcons.put("[dj35]", R.drawable.accountrank_35);
        accountRankIcons.put("[dj36]", R.drawable.accountrank_36);
        accountRankIcons.put("[dj37]", R.drawable.accountrank_37);
        accountRankIcons.put("[dj38]", R.drawable.accountrank_38);
        accountRankIcons.put("[dj39]", R.drawable.accountrank_39);
        accountRankIcons.put("[dj40]", R.drawable.accountrank_40);
        accountRankIcons.put("[dj41]", R.drawable.accountrank_41);
        accountRankIcons.put("[dj42]", R.drawable.accountrank_42);
        accountRankIcons.put("[dj43]", R.drawable.accountrank_43);
        accountRankIcons.put("[dj44]", R.drawable.accountrank_44);
        accountRankIcons.put("[dj45]", R.drawable.accountrank_45);
        accountRankIcons.put("[dj46]", R.drawable.accountrank_46);
        accountRankIcons.put("[dj47]", R.drawable.accountrank_47);
        accountRankIcons.put("[dj48]", R.drawable.accountrank_48);
        accountRankIcons.put("[dj49]", R.drawable.accountrank_49);
        accountRankIcons.put("[dj50]", R.drawable.accountrank_50);
        accountRankIcons.put("[dj51]", R.drawable.accountrank_51);
        accountRankIcons.put("[dj52]", R.drawable.accountrank_52);
        accountRankIcons.put("[dj53]", R.drawable.accountrank_53);
        accountRankIcons.put("[dj54]", R.drawable.accountrank_54);
        accountRankIcons.put("[dj55]", R.drawable.accountrank_55);
        accountRankIcons.put("[dj56]", R.drawable.accountrank_56);
        accountRankIcons.put("[dj57]", R.drawable.accountrank_57);
        accountRankIcons.put("[dj58]", R.drawable.accountrank_58);
        accountRankIcons.put("[dj59]", R.drawable.accountrank_59);
        accountRankIcons.put("[dj60]", R.drawable.accountrank_60);
        accountRankIcons.put("[dj61]", R.drawable.accountrank_61);
        accountRankIcons.put("[dj62]", R.drawable.accountrank_62);
        accountRankIcons.put("[dj63]", R.drawable.accountrank_63);
        accountRankIcons.put("[dj64]", R.drawable.accountrank_64);
        accountRankIcons.put("[dj65]", R.drawable.accountrank_65);
        accountRankIcons.put("[dj66]", R.drawable.accountrank_66);
        accountRankIcons.put("[dj67]", R.drawable.accountrank_67);
        accountRankIcons.put("[dj68]", R.drawable.accountrank_68);
        accountRankIcons.put("[dj69]", R.drawable.accountrank_69);
        accountRankIcons.put("[dj70]", R.drawable.accountrank_70);
        accountRankIcons.put("[dj71]", R.drawable.accountrank_71);
        accountRankIcons.put("[dj72]", R.drawable.accountrank_72);
        accountRankIcons.put("[dj73]", R.drawable.accountrank_73);
        accountRankIcons.put("[dj74]", R.drawable.accountrank_74);
        accountRankIcons.put("[dj75]", R.drawable.accountrank_75);
        accountRankIcons.put("[dj76]", R.drawable.accountrank_76);
        accountRankIcons.put("[dj77]", R.drawable.accountrank_77);
        accountRankIcons.put("[dj78]", R.drawable.accountrank_78);
        accountRankIcons.put("[dj79]", R.drawable.accountrank_79);
        accountRankIcons.put("[dj80]", R.drawable.accountrank_80);
        accountRankIcons.put("[dj81]", R.drawable.accountrank_81);
        accountRankIcons.put("[dj82]", R.drawable.accountrank_82);
        accountRankIcons.put("[dj83]", R.drawable.accountrank_83);
        accountRankIcons.put("[dj84]", R.drawable.accountrank_84);
        accountRankIcons.put("[dj85]", R.drawable.accountrank_85);
        accountRankIcons.put("[dj86]", R.drawable.accountrank_86);
        accountRankIcons.put("[dj87]", R.drawable.accountrank_87);
        accountRankIcons.put("[dj88]", R.drawable.accountrank_88);
        accountRankIcons.put("[dj89]", R.drawable.accountrank_89);
        accountRankIcons.put("[dj90]", R.drawable.accountrank_90);
        accountRankIcons.put("[dj91]", R.drawable.accountrank_91);
        accountRankIcons.put("[dj92]", R.drawable.accountrank_92);
        accountRankIcons.put("[dj93]", R.drawable.accountrank_93);
        accountRankIcons.put("[dj94]", R.drawable.accountrank_94);
        accountRankIcons.put("[dj95]", R.drawable.accountrank_95);
        accountRankIcons.put("[dj96]", R.drawable.accountrank_96);
        accountRankIcons.put("[dj97]", R.drawable.accountrank_97);
        accountRankIcons.put("[dj98]", R.drawable.accountrank_98);
        accountRankIcons.put("[dj99]", R.drawable.accountrank_99);
        // [dj100] is the highest stored account rank; keys above it, such as [dj101], are absent.
        accountRankIcons.put("[dj100]", R.drawable.accountrank_100);

        // [TREASURE_0_0] is the single level-zero medal: tier 0 has no levels 1 to 5 and tiers 1
        // to 7 have no level 0, so keys such as [TREASURE_0_1] or [TREASURE_2_0] are absent.
        treasureMedalIcons.put("[TREASURE_0_0]", R.drawable.riches_medal_00);
        treasureMedalIcons.put("[TREASURE_1_1]", R.drawable.riches_medal_11);
        treasureMedalIcons.put("[TREASURE_1_2]", R.drawable.riches_medal_12);
        treasureMedalIcons.put("[TREASURE_1_3]", R.drawable.riches_medal_13);
        treasureMedalIcons.put("[TREASURE_1_4]", R.drawable.riches_medal_14);
        treasureMedalIcons.put("[TREASURE_1_5]", R.drawable.riches_medal_15);
        // Each tier block of five starts at level 1; the resource suffix is tier then level, so
        // this key yields riches_medal_21.
        treasureMedalIcons.put("[TREASURE_2_1]", R.drawable.riches_medal_21);
        treasureMedalIcons.put("[TREASURE_2_2]", R.drawable.riches_medal_22);
        treasureMedalIcons.put("[TREASURE_2_3]", R.drawable.riches_medal_23);
        treasureMedalIcons.put("[TREASURE_2_4]", R.drawable.riches_medal_24);
        treasureMedalIcons.put("[TREASURE_2_5]", R.drawable.riches_medal_25);
        treasureMedalIcons.put("[TREASURE_3_1]", R.drawable.riches_medal_31);
        treasureMedalIcons.put("[TREASURE_3_2]", R.drawable.riches_medal_32);
        treasureMedalIcons.put("[TREASURE_3_3]", R.drawable.riches_medal_33);
        treasureMedalIcons.put("[TREASURE_3_4]", R.drawable.riches_medal_34);
        treasureMedalIcons.put("[TREASURE_3_5]", R.drawable.riches_medal_35);
        treasureMedalIcons.put("[TREASURE_4_1]", R.drawable.riches_medal_41);
        treasureMedalIcons.put("[TREASURE_4_2]", R.drawable.riches_medal_42);
        treasureMedalIcons.put("[TREASURE_4_3]", R.drawable.riches_medal_43);
        treasureMedalIcons.put("[TREASURE_4_4]", R.drawable.riches_medal_44);
        treasureMedalIcons.put("[TREASURE_4_5]", R.drawable.riches_medal_45);
        treasureMedalIcons.put("[TREASURE_5_1]", R.drawable.riches_medal_51);
        treasureMedalIcons.put("[TREASURE_5_2]", R.drawable.riches_medal_52);
        treasureMedalIcons.put("[TREASURE_5_3]", R.drawable.riches_medal_53);
        treasureMedalIcons.put("[TREASURE_5_4]", R.drawable.riches_medal_54);
        treasureMedalIcons.put("[TREASURE_5_5]", R.drawable.riches_medal_55);
        treasureMedalIcons.put("[TREASURE_6_1]", R.drawable.riches_medal_61);
        treasureMedalIcons.put("[TREASURE_6_2]", R.drawable.riches_medal_62);
        treasureMedalIcons.put("[TREASURE_6_3]", R.drawable.riches_medal_63);
        treasureMedalIcons.put("[TREASURE_6_4]", R.drawable.riches_medal_64);
        treasureMedalIcons.put("[TREASURE_6_5]", R.drawable.riches_medal_65);
        // Tier 7 is the last; its level 5 entry, [TREASURE_7_5], closes the treasure table.
        treasureMedalIcons.put("[TREASURE_7_1]", R.drawable.riches_medal_71);
        treasureMedalIcons.put("[TREASURE_7_2]", R.drawable.riches_medal_72);
        treasureMedalIcons.put("[TREASURE_7_3]", R.drawable.riches_medal_73);
        treasureMedalIcons.put("[TREASURE_7_4]", R.drawable.riches_medal_74);
        treasureMedalIcons.put("[TREASURE_7_5]", R.drawable.riches_medal_75);

        // Charm medals repeat the treasure layout exactly, so a tier and level stored in one table
        // is stored in the other with the prefix swapped, for example [TREASURE_4_2] and
        // [CHARM_4_2].
        charmMedalIcons.put("[CHARM_0_0]", R.drawable.charm_medal_00);
        charmMedalIcons.put("[CHARM_1_1]", R.drawable.charm_medal_11);
        charmMedalIcons.put("[CHARM_1_2]", R.drawable.charm_medal_12);
        charmMedalIcons.put("[CHARM_1_3]", R.drawable.charm_medal_13);
        charmMedalIcons.put("[CHARM_1_4]", R.drawable.charm_medal_14);
        charmMedalIcons.put("[CHARM_1_5]", R.drawable.charm_medal_15);
        charmMedalIcons.put("[CHARM_2_1]", R.drawable.charm_medal_21);
        charmMedalIcons.put("[CHARM_2_2]", R.drawable.charm_medal_22);
        charmMedalIcons.put("[CHARM_2_3]", R.drawable.charm_medal_23);
        charmMedalIcons.put("[CHARM_2_4]", R.drawable.charm_medal_24);
        charmMedalIcons.put("[CHARM_2_5]", R.drawable.charm_medal_25);
        charmMedalIcons.put("[CHARM_3_1]", R.drawable.charm_medal_31);
        charmMedalIcons.put("[CHARM_3_2]", R.drawable.charm_medal_32);
        charmMedalIcons.put("[CHARM_3_3]", R.drawable.charm_medal_33);
        charmMedalIcons.put("[CHARM_3_4]", R.drawable.charm_medal_34);
        charmMedalIcons.put("[CHARM_3_5]", R.drawable.charm_medal_35);
        charmMedalIcons.put("[CHARM_4_1]", R.drawable.charm_medal_41);
        charmMedalIcons.put("[CHARM_4_2]", R.drawable.charm_medal_42);
        charmMedalIcons.put("[CHARM_4_3]", R.drawable.charm_medal_43);
        charmMedalIcons.put("[CHARM_4_4]", R.drawable.charm_medal_44);
        charmMedalIcons.put("[CHARM_4_5]", R.drawable.charm_medal_45);
        charmMedalIcons.put("[CHARM_5_1]", R.drawable.charm_medal_51);
        charmMedalIcons.put("[CHARM_5_2]", R.drawable.charm_medal_52);
        charmMedalIcons.put("[CHARM_5_3]", R.drawable.charm_medal_53);
        charmMedalIcons.put("[CHARM_5_4]", R.drawable.charm_medal_54);
        charmMedalIcons.put("[CHARM_5_5]", R.drawable.charm_medal_55);
        charmMedalIcons.put("[CHARM_6_1]", R.drawable.charm_medal_61);
        charmMedalIcons.put("[CHARM_6_2]", R.drawable.charm_medal_62);
        charmMedalIcons.put("[CHARM_6_3]", R.drawable.charm_medal_63);
        charmMedalIcons.put("[CHARM_6_4]", R.drawable.charm_medal_64);
        charmMedalIcons.put("[CHARM_6_5]", R.drawable.charm_medal_65);
        // Tier 7 closes the charm table at [CHARM_7_5], giving 36 entries.
        charmMedalIcons.put("[CHARM_7_1]", R.drawable.charm_medal_71);
        charmMedalIcons.put("[CHARM_7_2]", R.drawable.charm_medal_72);
        charmMedalIcons.put("[CHARM_7_3]", R.drawable.charm_medal_73);
        charmMedalIcons.put("[CHARM_7_4]", R.drawable.charm_medal_74);
        charmMedalIcons.put("[CHARM_7_5]", R.drawable.charm_medal_75);
	}
}
