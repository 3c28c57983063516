/*
 * Counts clicks in memory per ad type and item id, then flattens the counts into a JSON list of
 * ClickCount records that upload sends through SystemApi. The singleton and its map are both
 * created lazily. reset drops both, so the next getInstance starts a fresh counter.
 */
package com.calnorix.app;

import com.calnorix.app.api.SystemApi;
import com.calnorix.app.bean.common.ClickCount;
import com.calnorix.app.ui.main.MainActivity;
import com.ys.androidutils.StringUtils;

import org.yx.android.httpframework.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于记录点击某些广告的跳转次数
 */
public class ClickCounter {

    private static ClickCounter instance;

    public static ClickCounter getInstance() {
        if (instance == null) {
            instance = new ClickCounter();
        }
        return instance;
    }

    /**
     * Assumes counts exists, which only recordClick creates. upload calls this only after toJson
     * returns a non-empty result, which needs a non-null map.
     */
    public void reset() {
        counts.clear();
        counts = null;
        instance = null;
    }
    //key:type value:id count
    private Map<Integer, Map<Integer, Integer>> counts;

    /*
     * 记录一次点击 +1
     */
    public void recordClick(int type, int id) {
        if (counts == null) {
            counts = new HashMap<>();
        }
        // The map is two levels deep, from type to a map of id to count. Example: recordClick(1,
        // 42) twice and then recordClick(2, 42) gives {1={42=2}, 2={42=1}}.
        Map<Integer, Integer> typeCount = counts.get(type);
        if (typeCount == null) {
            typeCount = new HashMap<>();
            counts.put(type, typeCount);
        }
        if (typeCount.containsKey(id)) {
            int count = typeCount.get(id);
            typeCount.put(id, count + 1);
        } else {
            typeCount.put(id, 1);
        }
        com.orhanobut.logger.Logger.e("ClickCount = " + counts);
    }

    /*
     * 将点击统计转为JSON
     */
    public String toJson() {
        // Returns null rather than an empty array when nothing was recorded or serialization
        // throws, and upload treats null as nothing to send.
        String countJson = null;
        if (counts != null && !counts.isEmpty()) {
            List<ClickCount> clickCounts = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Integer>> countEntry : counts.entrySet()) {
                int type = countEntry.getKey();
                Map<Integer, Integer> typeCount = countEntry.getValue();
                if (typeCount != null && !typeCount.isEmpty()) {
                    for (Map.Entry<Integer, Integer> typeCountEntry : typeCount.entrySet()) {
                        int id = typeCountEntry.getKey();
                        int clickCount = typeCountEntry.getValue();
                        ClickCount count = new ClickCount();
                        count.setType(type);
                        count.setId(id);
                        count.setCount(clickCount);
                        clickCounts.add(count);
                    }
                }
            }
            try {
                countJson = JsonUtils.toJsonString(clickCounts);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
            }
        }
        return countJson;
    }

    /*
     * 上传点击统计并重置
     */
    public void upload(MainActivity activity) {
        String countJson = toJson();
        if (!StringUtils.isEmpty(countJson)) {
            com.orhanobut.logger.Logger.d("countJson = " + countJson);
            SystemApi.sendAdverStat(activity, countJson, activity.getHttpResponseHandler());
            // The counts are discarded as soon as the send is started, so clicks after this point
            // go into a new counter and the sent counts are not kept for another attempt.
            reset();
        }
    }

    /**
     * 获取点击广告类型名称
     */
    public static String getTypeName(int type) {
        // Any type other than 1 or 2, including unknown values, gets the third label.
        if (type == 1) {
            return "巨返利";
        } else if (type == 2) {
            return "趣秒杀";
        } else {
            return "9块9";
        }
    }
}
