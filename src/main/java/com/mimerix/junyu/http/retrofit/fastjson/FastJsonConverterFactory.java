/*
 * Gives Retrofit a FastJsonResponseBodyConverter for whatever reply type it asks for, built around
 * that type. Instances come only from create, because the constructor is private.
 */
package com.mimerix.junyu.http.retrofit.fastjson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts replies with fastjson (through FastJsonResponseBodyConverter).
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is refused, so this factory claims every response body Retrofit offers it.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
