package com.ju.lib.datacommunication.network.http;

import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.HeadBuilder;
import com.ju.lib.datacommunication.network.http.builder.OtherRequestBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFileBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostMultipartBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.deserialization.IDeserializer;

import okhttp3.OkHttpClient;

/**
 * Request API returned by HttpManager, where it is implemented by HttpApiImpl over a HiHttpClient.
 * Requests are created through the builder factories or run directly with enqueue or the execute
 * overloads, and they can be cancelled by request, tag or id.
 */
public interface IHttpApi {
    /**
     * 异步执行请求
     *
     * @param httpRequest       HiRequest;
     * @param responseHandler   ICallback;
     */
    void enqueue(HiRequest httpRequest, ICallback responseHandler);


    /**
     * 同步执行请求
     *
     * @param httpRequest HiRequest;
     * @return HiResponse
     * @throws HttpException HttpException
     */
    HiResponse execute(HiRequest httpRequest) throws HttpException;

    /**
     * 同步执行请求并转换为指定类型
     *
     * @param httpRequest HiRequest;
     */
    <T> T execute(HiRequest httpRequest,Class<T> type) throws HttpException;

    <T> T execute(HiRequest httpRequest, Class<T> type, IDeserializer deserializer) throws HttpException;

    /**
     * 取消请求
     *
     * @param httpRequest HiRequest;
     */
    void cancel(HiRequest httpRequest);

    /**
     * The cancel overloads are chosen by static argument type: a String goes here, an int to
     * cancel(int) and a HiRequest to cancel(HiRequest). A bare null literal does not compile,
     * because String and HiRequest are equally specific.
     */
    void cancel(String tag);

    void cancel(int requestId);

    /**
     * Takes Object, so unlike cancel(String) it accepts a tag of any type.
     */
    void cancelByTag(Object tag);

    void cancelById(int requestId);

    void cancelAll();

    GetBuilder get();

    PostStringBuilder postString();

    PostFormBuilder postForm();

    PostMultipartBuilder postMultipart();

    PostFileBuilder postFile();

    HeadBuilder head();

    /**
     * delete, put and patch all return OtherRequestBuilder, so the builder type alone does not
     * show which method was chosen.
     */
    OtherRequestBuilder delete();

    OtherRequestBuilder put();

    OtherRequestBuilder patch();

    /**
     * 获取httpclient对象;
     * @return 返回HiHttpClient
     */
    HiHttpClient getHttpClient();

    String getSystemSettingsHost();

    OkHttpClient getOkHttpClient();

}
