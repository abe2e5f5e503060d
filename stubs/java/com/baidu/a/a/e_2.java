// Stand-in for the Baidu ad SDK's native ad response (com.baidu.a.a.e under its shrunk name e_2):
// a() title, b() description, d() image url, j() whether it downloads an app, n() the
// multi-picture urls; a(View) is the impression and b(View) the click report, which no one counts here.
package com.baidu.a.a;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final String placeId;

    e_2(String placeId) {
        this.placeId = placeId;
    }

    public String a() {
        return "Baidu native ad " + placeId;
    }

    public String b() {
        return "Placeholder for place " + placeId;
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
    }

    public void b(View view) {
    }
}
