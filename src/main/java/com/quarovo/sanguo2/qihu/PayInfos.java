/*
 * Holds the static billing tables that MotorActivity.onCreate passes to the carrier adapter it
 * picks: ydInfoArgs for MobilePayAdapter, ltInfoArgs for UnicomPayAdapter and dxInfoArgs for
 * TelecomPayAdapter. The rows appear in the same order in all three tables, and matching rows
 * share their first two arguments; for example, every table's last-but-one or last regular row
 * starts with "22", "25". ydInfoArgs has 20 rows and the other two have 19 each. The extra mobile
 * row starts with "42", the point id that payMethod refuses on Unicom and Telecom cards before any
 * adapter is called.
 */
package com.quarovo.sanguo2.qihu;

import com.quarovo.pay.MobilePayAdapter;
import com.quarovo.pay.TelecomPayAdapter;
import com.quarovo.pay.UnicomPayAdapter;

/**
 * The arrays are package-private, so MotorActivity reads them directly and any class in this
 * package could change them before onCreate runs. Every mobile row ends with true. Unicom rows
 * take three strings and Telecom rows take four. In each Telecom row the fourth string is display
 * text that repeats the trailing comment, with amounts written out in full: 2.8万金币 becomes
 * 28000金币, 6万金币 becomes 60000金币 and 12.6万金币 becomes 126000金币. To add a point, add a row to each
 * carrier table that should sell it and keep the first two arguments the same across tables.
 */
public class PayInfos {

	// 移动
	static MobilePayAdapter.MobilePayInfoArgs[] ydInfoArgs = {

	new MobilePayAdapter.MobilePayInfoArgs("3", "5", "003", true),// 135玉璧
			new MobilePayAdapter.MobilePayInfoArgs("4", "10", "004", true),// 300玉璧
			new MobilePayAdapter.MobilePayInfoArgs("6", "5", "006", true),// 2.8万金币
			new MobilePayAdapter.MobilePayInfoArgs("7", "10", "007", true),// 6万金币
			new MobilePayAdapter.MobilePayInfoArgs("8", "4", "008", true),// 技能槽
			new MobilePayAdapter.MobilePayInfoArgs("14", "4", "014", true),// 强力推荐2
			new MobilePayAdapter.MobilePayInfoArgs("29", "6", "018", true),// 强力推荐3
			new MobilePayAdapter.MobilePayInfoArgs("30", "4", "019", true),// 兵格
			new MobilePayAdapter.MobilePayInfoArgs("31", "20", "020", true),// 12.6万金币
			new MobilePayAdapter.MobilePayInfoArgs("32", "20", "021", true),// 660玉璧
			new MobilePayAdapter.MobilePayInfoArgs("33", "8", "022", true),// 强力推荐4
			new MobilePayAdapter.MobilePayInfoArgs("34", "2", "023", true),// 体力
			new MobilePayAdapter.MobilePayInfoArgs("23", "4", "024", true),// 青龙偃月
			new MobilePayAdapter.MobilePayInfoArgs("24", "4", "025", true),// 兽面吞头
			new MobilePayAdapter.MobilePayInfoArgs("25", "4", "026", true),// 黄金斗篷
			new MobilePayAdapter.MobilePayInfoArgs("35", "8", "027", true),// 方天画戟
			new MobilePayAdapter.MobilePayInfoArgs("36", "8", "028", true),// 龙鳞宝铠
			new MobilePayAdapter.MobilePayInfoArgs("37", "8", "029", true),// 白银狮子
			new MobilePayAdapter.MobilePayInfoArgs("22", "25", "030", true),// 传国玉玺
			new MobilePayAdapter.MobilePayInfoArgs("42", "0.1", "032", true),
	};

	// 联通
	static UnicomPayAdapter.UnicomPayInfoArgs[] ltInfoArgs = {

	new UnicomPayAdapter.UnicomPayInfoArgs("3", "5", "003"),// 135玉璧
			new UnicomPayAdapter.UnicomPayInfoArgs("4", "10", "004"),// 300玉璧
			new UnicomPayAdapter.UnicomPayInfoArgs("6", "5", "006"),// 2.8万金币
			new UnicomPayAdapter.UnicomPayInfoArgs("7", "10", "007"),// 6万金币
			new UnicomPayAdapter.UnicomPayInfoArgs("8", "4", "008"),// 技能槽
			new UnicomPayAdapter.UnicomPayInfoArgs("14", "4", "014"),// 强力推荐2
			new UnicomPayAdapter.UnicomPayInfoArgs("29", "6", "018"),// 强力推荐3
			new UnicomPayAdapter.UnicomPayInfoArgs("30", "4", "019"),// 兵格
			new UnicomPayAdapter.UnicomPayInfoArgs("31", "20", "032"),// 12.6万金币
			new UnicomPayAdapter.UnicomPayInfoArgs("32", "20", "021"), // 660玉璧
			new UnicomPayAdapter.UnicomPayInfoArgs("33", "8", "022"),// 强力推荐4
			new UnicomPayAdapter.UnicomPayInfoArgs("34", "2", "023"),// 体力
			new UnicomPayAdapter.UnicomPayInfoArgs("23", "4", "024"),// 青龙偃月
			new UnicomPayAdapter.UnicomPayInfoArgs("24", "4", "025"),// 兽面吞头
			new UnicomPayAdapter.UnicomPayInfoArgs("25", "4", "026"),// 黄金斗篷
			new UnicomPayAdapter.UnicomPayInfoArgs("35", "8", "027"),// 方天画戟
			new UnicomPayAdapter.UnicomPayInfoArgs("36", "8", "028"),// 龙鳞宝铠
			new UnicomPayAdapter.UnicomPayInfoArgs("37", "8", "029"),// 白银狮子
			new UnicomPayAdapter.UnicomPayInfoArgs("22", "25", "030"),// 传国玉玺
	};

	// 电信
	static TelecomPayAdapter.TelecomPayInfoArgs[] dxInfoArgs = {

	new TelecomPayAdapter.TelecomPayInfoArgs("3", "5", "5006333", "135玉璧"),// 135玉璧
			new TelecomPayAdapter.TelecomPayInfoArgs("4", "10", "5006334",
					"300玉璧"), // 300玉璧
			new TelecomPayAdapter.TelecomPayInfoArgs("6", "5", "5006336",
					"28000金币"), // 2.8万金币
			new TelecomPayAdapter.TelecomPayInfoArgs("7", "10", "5006337",
					"60000金币"), // 6万金币
			new TelecomPayAdapter.TelecomPayInfoArgs("8", "4", "5006338",
					"技能槽"), // 技能槽
			new TelecomPayAdapter.TelecomPayInfoArgs("14", "4", "5006344",
					"强力推荐2"), // 强力推荐2
			new TelecomPayAdapter.TelecomPayInfoArgs("29", "6", "5029766",
					"强力推荐3"), // 强力推荐3
			new TelecomPayAdapter.TelecomPayInfoArgs("30", "4", "5040977",
					"兵格"), // 兵格
			new TelecomPayAdapter.TelecomPayInfoArgs("31", "20", "5040978",
					"126000金币"), // 12.6万金币
			new TelecomPayAdapter.TelecomPayInfoArgs("32", "20", "5040979",
					"660玉璧"), // 660玉璧
			new TelecomPayAdapter.TelecomPayInfoArgs("33", "8", "5040980",
					"强力推荐4"), // 强力推荐4
			new TelecomPayAdapter.TelecomPayInfoArgs("34", "2", "5040981", "体力"), // 体力
			new TelecomPayAdapter.TelecomPayInfoArgs("23", "4", "5040982",
					"青龙偃月"), // 青龙偃月
			new TelecomPayAdapter.TelecomPayInfoArgs("24", "4", "5040983",
					"兽面吞头"), // 兽面吞头
			new TelecomPayAdapter.TelecomPayInfoArgs("25", "4", "5040984",
					"黄金斗篷"), // 黄金斗篷
			new TelecomPayAdapter.TelecomPayInfoArgs("35", "8", "5040985",
					"方天画戟"), // 方天画戟
			new TelecomPayAdapter.TelecomPayInfoArgs("36", "8", "5040986",
					"龙鳞宝铠"), // 龙鳞宝铠
			new TelecomPayAdapter.TelecomPayInfoArgs("37", "8", "5040987",
					"白银狮子"), // 白银狮子
			new TelecomPayAdapter.TelecomPayInfoArgs("22", "25", "5040988",
					"传国玉玺"), // 传国玉玺
	};

}
