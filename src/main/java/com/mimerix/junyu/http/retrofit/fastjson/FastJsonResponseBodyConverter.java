/*
 * Turns a Retrofit response body into an object of the requested type. It reads the whole body as
 * UTF-8 text, runs that text through HttpEncryption.decode, logs the result and parses it with
 * fastjson. If decoding throws, the raw text is parsed as it is.
 */
package com.mimerix.junyu.http.retrofit.fastjson;

import com.alibaba.fastjson.JSON;
import com.mimerix.junyu.http.retrofit.HttpEncryption;
import com.mimerix.junyu.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String json;
        try {
            json = bufferedSource.readUtf8();
        } finally {
            // Closing in finally releases the body's source even when reading fails.
            bufferedSource.close();
        }

        try {
            json = HttpEncryption.decode(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.F("json", "请求响应：" + json);

        return JSON.parseObject(json, type);
    }
}
