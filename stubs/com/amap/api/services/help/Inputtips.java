// Stand-in for AMap search (not served by Maven Central): input tips from a small local list of Nanjing places, matched on the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /** city, district, street, place name */
    private static final String[][] PLACES = {
            {"南京市", "秦淮区", "中山南路", "新街口"},
            {"南京市", "秦淮区", "中山南路", "德基广场"},
            {"南京市", "秦淮区", "贡院街", "夫子庙"},
            {"南京市", "玄武区", "龙蟠路", "南京站"},
            {"南京市", "玄武区", "玄武巷", "玄武湖公园"},
            {"南京市", "鼓楼区", "中山路", "鼓楼广场"},
            {"南京市", "建邺区", "江东中路", "河西万达广场"},
            {"南京市", "江宁区", "双龙大道", "百家湖"},
    };
    private final InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is dropped in this stub, which reads only the local list instead of querying the
     * AMap service as the real class does.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000 (success) and the places of the city whose district, street or name holds the keyword. */
    public void requestInputtipsAsyn() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        List<Tip> tips = new ArrayList<>();
        for (String[] p : PLACES) {
            boolean inCity = query.city == null || query.city.isEmpty() || p[0].equals(query.city);
            if (inCity && !keyword.isEmpty() && (p[1].contains(keyword) || p[2].contains(keyword) || p[3].contains(keyword))) {
                tips.add(new Tip(p[1], p[3]));
            }
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetInputtips(tips, 1000));
        }
    }
}
