package com.qm.game.login.api;

import h.af;

import j.b_2;
import j.c.f_2;
import j.c.i_2;
import j.c.w;
import j.c.x;

public interface DownloadApi {

    @w
    @f_2
    b_2<af> download(@x String url);

    /**
     * Sends start under the "RANGE" key, next to the url given on each call.
     */
    @w // 大文件需要加入这个判断，防止下载过程中写入到内存中
    @f_2
    b_2<af> downloadRange(@i_2(a = "RANGE") String start, @x String url);

}
