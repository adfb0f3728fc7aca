/*
 * Maps colon-wrapped text codes such as ":OK:" to drawable resource ids in a single static map
 * that is filled once when the class loads. getDrawableResByName looks up one code and returns -1
 * when it finds nothing, while getEmotions turns the whole map into a fresh list of Emotion
 * objects for listing. Both methods read the same shared map, so its insertion order sets the
 * listing order, and any entry put into it at runtime shows up in later calls of both.
 */
package ai.tick.www.etfzhb.info.ui.chat.emotion;

import ai.tick.www.etfzhb.R;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Emotions {

    /**
     * LinkedHashMap keeps keys in the order they are put, so getEmotions returns entries in the
     * order of the puts below. Putting an existing key again replaces its drawable id but keeps
     * its first position. The field is public and not final, so code elsewhere can change it.
     */
    public static Map<String,Integer> EMOTIONS = new LinkedHashMap<>();
    static {
        // Each key is the full text code including both colons and is matched case-sensitively, so
        // ":OK:" is found but ":ok:" is not; each value is a drawable id from R. The listing order
        // is the order of these lines, not the order of the drawable numbers: ":jianxiao:" with
        // 106 comes after ":wulian:" with 108.
        EMOTIONS.put(":weixiao:" ,R.drawable.expression_1 );
        EMOTIONS.put(":piezui:" ,R.drawable.expression_2 );
        EMOTIONS.put(":se:" ,R.drawable.expression_3 );
        EMOTIONS.put(":fadai:" ,R.drawable.expression_4 );
        EMOTIONS.put(":deyi:" ,R.drawable.expression_5 );
        EMOTIONS.put(":liulei:" ,R.drawable.expression_6 );
        EMOTIONS.put(":haixiu:" ,R.drawable.expression_7 );
        EMOTIONS.put(":bizui:" ,R.drawable.expression_8 );
        EMOTIONS.put(":shui:" ,R.drawable.expression_9 );
        EMOTIONS.put(":daku:" ,R.drawable.expression_10 );
        EMOTIONS.put(":ganga:" ,R.drawable.expression_11 );
        EMOTIONS.put(":fanu:" ,R.drawable.expression_12 );
        EMOTIONS.put(":tiaopi:" ,R.drawable.expression_13 );
        EMOTIONS.put(":ziya:" ,R.drawable.expression_14 );
        EMOTIONS.put(":jingya:" ,R.drawable.expression_15 );
        EMOTIONS.put(":nanguo:" ,R.drawable.expression_16 );
        EMOTIONS.put(":jiong:" ,R.drawable.expression_18 );
        EMOTIONS.put(":zhuakuang:" ,R.drawable.expression_19 );
        EMOTIONS.put(":tu:" ,R.drawable.expression_20 );
        EMOTIONS.put(":touxiao:" ,R.drawable.expression_21 );
        EMOTIONS.put(":yukuai:" ,R.drawable.expression_22 );
        EMOTIONS.put(":baiyan:" ,R.drawable.expression_23 );
        EMOTIONS.put(":aoman:" ,R.drawable.expression_24 );
        EMOTIONS.put(":kun:" ,R.drawable.expression_26 );
        EMOTIONS.put(":jingkong:" ,R.drawable.expression_27 );
        EMOTIONS.put(":liuhan:" ,R.drawable.expression_28 );
        EMOTIONS.put(":hanxiao:" ,R.drawable.expression_29 );
        EMOTIONS.put(":youxian:" ,R.drawable.expression_30 );
        EMOTIONS.put(":fendou:" ,R.drawable.expression_31 );
        EMOTIONS.put(":zhouma:" ,R.drawable.expression_32 );
        EMOTIONS.put(":yiwen:" ,R.drawable.expression_33 );
        EMOTIONS.put(":xu:" ,R.drawable.expression_34 );
        EMOTIONS.put(":yun:" ,R.drawable.expression_35 );
        EMOTIONS.put(":shuai:" ,R.drawable.expression_37 );
        EMOTIONS.put(":kulou:" ,R.drawable.expression_38 );
        EMOTIONS.put(":qiaoda:" ,R.drawable.expression_39 );
        EMOTIONS.put(":zaijian:" ,R.drawable.expression_40 );
        EMOTIONS.put(":cahan:" ,R.drawable.expression_41 );
        EMOTIONS.put(":koubi:" ,R.drawable.expression_42 );
        EMOTIONS.put(":guzhang:" ,R.drawable.expression_43 );
        EMOTIONS.put(":huaixiao:" ,R.drawable.expression_45 );
        EMOTIONS.put(":zuohengheng:" ,R.drawable.expression_46 );
        EMOTIONS.put(":youhengheng:" ,R.drawable.expression_47 );
        EMOTIONS.put(":haqian:" ,R.drawable.expression_48 );
        EMOTIONS.put(":bishi:" ,R.drawable.expression_49 );
        EMOTIONS.put(":weiqu:" ,R.drawable.expression_50 );
        EMOTIONS.put(":kuaikule:" ,R.drawable.expression_51 );
        EMOTIONS.put(":yinxian:" ,R.drawable.expression_52 );
        EMOTIONS.put(":qinqin:" ,R.drawable.expression_53 );
        EMOTIONS.put(":kelian:" ,R.drawable.expression_55 );
        EMOTIONS.put(":caidao:" ,R.drawable.expression_56 );
        EMOTIONS.put(":xigua:" ,R.drawable.expression_57 );
        EMOTIONS.put(":pijiu:" ,R.drawable.expression_58 );
        EMOTIONS.put(":kafei:" ,R.drawable.expression_61 );
        EMOTIONS.put(":zhutou:" ,R.drawable.expression_63 );
        EMOTIONS.put(":meigui:" ,R.drawable.expression_64 );
        EMOTIONS.put(":diaoxie:" ,R.drawable.expression_65 );
        EMOTIONS.put(":zuichun:" ,R.drawable.expression_66 );
        EMOTIONS.put(":aixin:" ,R.drawable.expression_67 );
        EMOTIONS.put(":xinsui:" ,R.drawable.expression_68 );
        EMOTIONS.put(":dangao:" ,R.drawable.expression_69 );
        EMOTIONS.put(":zhadan:" ,R.drawable.expression_71 );
        EMOTIONS.put(":bianbian:" ,R.drawable.expression_75 );
        EMOTIONS.put(":yueliang:" ,R.drawable.expression_76 );
        EMOTIONS.put(":taiyang:" ,R.drawable.expression_77 );
        EMOTIONS.put(":yongbao:" ,R.drawable.expression_79 );
        EMOTIONS.put(":qiang:" ,R.drawable.expression_80 );
        EMOTIONS.put(":ruo:" ,R.drawable.expression_81 );
        EMOTIONS.put(":woshou:" ,R.drawable.expression_82 );
        EMOTIONS.put(":shengli:" ,R.drawable.expression_83 );
        EMOTIONS.put(":baoquan:" ,R.drawable.expression_84 );
        EMOTIONS.put(":gouyin:" ,R.drawable.expression_85 );
        EMOTIONS.put(":quantou:" ,R.drawable.expression_86 );
        EMOTIONS.put(":OK:" ,R.drawable.expression_90 );
        EMOTIONS.put(":tiaotiao:" ,R.drawable.expression_93 );
        EMOTIONS.put(":fadou:" ,R.drawable.expression_94 );
        EMOTIONS.put(":ouhuo:" ,R.drawable.expression_95 );
        EMOTIONS.put(":zhuanquan:" ,R.drawable.expression_96 );
        EMOTIONS.put(":xiaolian:" ,R.drawable.expression_97 );
        EMOTIONS.put(":shengbing:" ,R.drawable.expression_98 );
        EMOTIONS.put(":potiweixiao:" ,R.drawable.expression_99 );
        EMOTIONS.put(":lianhong:" ,R.drawable.expression_102 );
        EMOTIONS.put(":kongju:" ,R.drawable.expression_103 );
        EMOTIONS.put(":shiwang:" ,R.drawable.expression_104 );
        EMOTIONS.put(":wuyu:" ,R.drawable.expression_105 );
        EMOTIONS.put(":heiha:" ,R.drawable.expression_107 );
        EMOTIONS.put(":wulian:" ,R.drawable.expression_108 );
        EMOTIONS.put(":jianxiao:" ,R.drawable.expression_106 );
        EMOTIONS.put(":jizhi:" , R.drawable.expression_109);
        EMOTIONS.put(":zhoumei:" ,R.drawable.expression_119 );
        EMOTIONS.put(":ye:" ,R.drawable.expression_113 );
        EMOTIONS.put(":heshi:" ,R.drawable.expression_115 );
        EMOTIONS.put(":liwu:" ,R.drawable.expression_116 );
        EMOTIONS.put(":qingzhu:" ,R.drawable.expression_117 );
        EMOTIONS.put(":hongbao:" ,R.drawable.expression_111 );
    }


    private static String emotionCode2String(int emojiCode) {
        return new String(Character.toChars(emojiCode));
    }
    /**
     * Returns the drawable id for an exact code, or -1 when the name is null, empty or not a key,
     * so callers must check for -1 before using the result as a resource id.
     */
    public static int getDrawableResByName(String name){
        // TextUtils.isEmpty is true for both null and "", so neither reaches the map lookup.
        if(TextUtils.isEmpty(name))return -1;
        // Checking containsKey first keeps a missing key from returning null, which unboxing to
        // int would turn into a NullPointerException; for example ":tu:" returns the id of
        // expression_20, while ":tu" without the closing colon returns -1.
        if(EMOTIONS.containsKey(name)){
            return EMOTIONS.get(name);
        }else{
            return -1;
        }
    }

    /**
     * Builds a new list on every call with one Emotion per map entry, passing the code and its
     * drawable id, in map insertion order. Changing the returned list does not touch the map, and
     * with the entries above the list holds one element per put line.
     */
    public static List<Emotion> getEmotions(){
        List<Emotion> emotions = new ArrayList<>();
        for(Map.Entry<String,Integer> entry : EMOTIONS.entrySet()){
            emotions.add(new Emotion(entry.getKey(),entry.getValue()));
        }

        return emotions;
    }
}
