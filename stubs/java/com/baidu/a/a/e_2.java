// Stand-in for the Baidu ad SDK's native ad response (com.baidu.a.a.e under its shrunk name e_2):
// a() title, b() description, c() icon url, d() image url, j() whether it downloads an app, n()
// the multi-picture urls; a(View) records an impression and b(View) a click.
package com.baidu.a.a;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final String placeId;
    private int impressions;
    private int clicks;

    e_2(String placeId) {
        this.placeId = placeId;
    }

    public String a() {
        return "Baidu native ad " + placeId;
    }

    public String b() {
        return "Placeholder for place " + placeId;
    }

    public String c() {
        return "";
    }

    public String d() {
        return "";
    }

    public boolean j() {
        return false;
    }

    public List<String> n() {
        return new ArrayList<>();
    }

    public void a(View view) {
        impressions++;
    }

    public void b(View view) {
        clicks++;
    }
}
