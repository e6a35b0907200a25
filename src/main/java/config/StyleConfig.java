/*
 * Holds app-wide static settings and fixed option lists shown with icons. A static initialiser
 * builds three lists of Common entries, each with an id, a logId, a drawable icon and a display
 * name. It stores them in styleOptions under "hairStyle", "styles" and "colorStyle"; they are
 * built once when the class loads and stay mutable shared state. filesDirPath stays null until
 * resolveFilesDir runs with a Context.
 */
package config;

import android.content.Context;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//全局配置
public class StyleConfig {
	public static String filesDirPath;

    /**
     * Timeout in milliseconds, 2000 by default; it is public and non-final, so a change here
     * applies everywhere it is read.
     */
    public static int timeoutMillis=2000;

	/**
	 * Keyed by option group; the HashMap gives no order across groups, but each list keeps its
	 * insertion order.
	 */
	public static Map<String,ArrayList<Common>> styleOptions=new HashMap<String,ArrayList<Common>>();

	public static String joinActivityUrl ="example://activity/join";
	public static String loginActivityUrl="example://activity/login";

    static{
        //发型
        ArrayList<Common> hairStyle=new ArrayList<Common>();
        // The first three entries in this group use ids 4, 5 and 6 with log ids 1111 to 1113.
        Common style_long=new Common();
        style_long.id=4;
        style_long.logId="1111";
        style_long.iconResId= R.drawable.type_long;
        style_long.name="长发";

        Common style_mid=new Common();
        style_mid.id=5;
        style_mid.logId="1112";
        style_mid.iconResId= R.drawable.type_medium;
        style_mid.name="中发";
        
        Common style_short=new Common();
        style_short.id=6;
        style_short.logId="1113";
        style_short.iconResId= R.drawable.type_short;
        style_short.name="短发";
        
        // The only entry that sets workGender, and its id is 0 rather than continuing the 4–6 run.
        Common style_men=new Common();
        style_men.id=0;
        style_men.logId="1114";
        style_men.workGender="男";
        style_men.iconResId= R.drawable.type_men;
        style_men.name="男发";
        
        hairStyle.add(style_long);
        hairStyle.add(style_mid);
        hairStyle.add(style_short);
        hairStyle.add(style_men);
        
        styleOptions.put("hairStyle", hairStyle);
        
        //风格
        ArrayList<Common> styles=new ArrayList<Common>();
        // Ids here run 100 to 104 and then jump to 107 and 108, while log ids stay consecutive
        // from 1121 to 1127, so the two numbers are not interchangeable.
        Common style_lovely=new Common();
        style_lovely.id=100;
        style_lovely.logId="1121";
        style_lovely.iconResId= R.drawable.style_lovely;
        style_lovely.name="可爱";
        
        Common style_fasion=new Common();
        style_fasion.id=101;
        style_fasion.logId="1122";
        style_fasion.iconResId= R.drawable.style_fasion;
        style_fasion.name="时尚";
        
        Common style_pure=new Common();
        style_pure.id=102;
        style_pure.logId="1123";
        style_pure.iconResId= R.drawable.style_pure;
        style_pure.name="清纯";
        
        Common style_elegant=new Common();
        style_elegant.id=103;
        style_elegant.logId="1124";
        style_elegant.iconResId= R.drawable.style_elegant;
        style_elegant.name="优雅";
        
        Common style_beauty=new Common();
        style_beauty.id=104;
        style_beauty.logId="1125";
        style_beauty.iconResId= R.drawable.style_beauty;
        style_beauty.name="柔美";
        
        Common style_gorgeous=new Common();
        style_gorgeous.id=107;
        style_gorgeous.logId="1126";
        style_gorgeous.iconResId= R.drawable.style_gorgeous;
        style_gorgeous.name="华丽";
        
        Common style_modern=new Common();
        style_modern.id=108;
        style_modern.logId="1127";
        style_modern.iconResId= R.drawable.style_modern;
        style_modern.name="摩登";
        
        styles.add(style_lovely);
        styles.add(style_fasion);
        styles.add(style_pure);
        styles.add(style_elegant);
        styles.add(style_beauty);
        styles.add(style_gorgeous);
        styles.add(style_modern);
        styleOptions.put("styles",styles);
        
        //色系
        ArrayList<Common> colorStyle=new ArrayList<Common>();
        // Ids 200 to 203 pair with log ids 1131 to 1134.
        Common color_cold=new Common();
        color_cold.id=200;
        color_cold.logId="1131";
        color_cold.iconResId= R.drawable.color_cold;
        color_cold.name="冷色";
        
        Common color_warm=new Common();
        color_warm.id=201;
        color_warm.logId="1132";
        color_warm.iconResId= R.drawable.color_warm;
        color_warm.name="暖色";
        
        Common color_neutral=new Common();
        color_neutral.id=202;
        color_neutral.logId="1133";
        color_neutral.iconResId= R.drawable.color_neutral;
        color_neutral.name="自然色";
        
        Common color_fasion=new Common();
        color_fasion.id=203;
        color_fasion.logId="1134";
        color_fasion.iconResId= R.drawable.color_fasion;
        color_fasion.name="时尚色";
        
        colorStyle.add(color_cold);
        colorStyle.add(color_warm);
        colorStyle.add(color_neutral);
        colorStyle.add(color_fasion);
        styleOptions.put("colorStyle", colorStyle);
    }
	
	public static String resolveFilesDir(Context context){
	    // Caches the absolute app-private files path in the static field as well as returning it,
	    // so later readers of filesDirPath depend on this having run.
	    filesDirPath=context.getFilesDir().getAbsolutePath();
		return filesDirPath;
	}
}
