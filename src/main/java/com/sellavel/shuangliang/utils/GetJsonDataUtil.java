/*
 * Reads a text file from the app's assets into one string and parses a JSON array of JsonBean
 * entries from it with Gson.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavel.shuangliang.model.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 读取 assets 里的省市区数据
 */
public class GetJsonDataUtil {

    /**
     * 读出 assets 下文件的全部内容
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with no separator between
                // them.
                sb.append(line);
            }
        } catch (IOException e) {
            // A read failure is only printed; whatever was read so far, possibly nothing, is still
            // returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * 省份数组转成实体
     */
    public static ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> list = new Gson().fromJson(result, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
        // When Gson yields null, as for empty input, an empty list is returned instead; malformed
        // JSON still throws.
        return list == null ? new ArrayList<JsonBean>() : list;
    }
}
