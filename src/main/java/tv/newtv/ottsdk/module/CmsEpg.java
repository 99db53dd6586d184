/*
 * Exposes native EPG content queries as Java methods that return the native result text in a
 * StringBuffer. Every method passes its arguments and a fresh TransferData to
 * NewtvSdk.nativeApiInterface. On a return of 0 it copies the result into a new buffer, or returns
 * null if the native side set none. Any non-zero code becomes an NTException carrying that code
 * and a message naming the method, so callers must handle both null and the exception. Only
 * getSearch reshapes its input, turning a parameter map into a query string.
 */
package tv.newtv.ottsdk.module;

import java.util.Map;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTException;
import tv.newtv.ottsdk.common.TransferData;
import tv.newtv.ottsdk.common.utils;

public class CmsEpg {
    private static final String TAG = "newtvsdk";

    /**
     * id goes to the native call unchanged; a native return of -1, for example, becomes
     * NTException(-1, "getContentDetail failed with -1").
     */
    public StringBuffer getContentDetail(String id) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetContentDetail(id, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getContentDetail failed with " + ret);
        }
    }

    /**
     * id and bPID are forwarded in that order, under the same success and failure rules as
     * getContentDetail.
     */
    public StringBuffer getDetailSubContent(String id, String bPID) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetDetailSubContent(id, bPID, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getDetailSubContent failed with " + ret);
        }
    }

    /**
     * Takes no arguments, so the native side alone decides the list; null on success means it
     * produced no text.
     */
    public StringBuffer getPanelList() throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetPanelList(data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getPanelList failed with " + ret);
        }
    }

    /**
     * url is passed through as given, not parsed or encoded here.
     */
    public StringBuffer getPageInfo(String url) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetPageInfo(url, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getPageInfo failed with " + ret);
        }
    }

    /**
     * Same rules as the other id lookups: text on 0, null if empty, NTException on any other code.
     */
    public StringBuffer getCategoryTree(String id) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetCategoryTree(id, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getCategoryTree failed with " + ret);
        }
    }

    /**
     * Takes the same kind of id string as getCategoryTree but calls a different native function.
     */
    public StringBuffer getCategoryContent(String id) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetCategoryContent(id, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getCategoryContent failed with " + ret);
        }
    }

    /**
     * A no-argument lookup like getPanelList; its failure message names getCornerList, so logs
     * show which call failed.
     */
    public StringBuffer getCornerList() throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetCornerList(data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getCornerList failed with " + ret);
        }
    }

    /**
     * resid and scope are forwarded in that order.
     */
    public StringBuffer getSystemResource(String resid, String scope) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetSystemResource(resid, scope, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getSystemResource failed with " + ret);
        }
    }

    /**
     * bizId is forwarded unchanged.
     */
    public StringBuffer getAlternateList(String bizId) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetAlternateList(bizId, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getAlternateList failed with " + ret);
        }
    }

    /**
     * Takes no input; a native return of 0 with no result still gives null, not an exception.
     */
    public StringBuffer getAppListBySpeech() throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetAppListBySpeech(data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getAppListBySpeech failed with " + ret);
        }
    }

    /**
     * Takes a bizId like getAlternateList but calls a different native function.
     */
    public StringBuffer getFilterKeywords(String bizId) throws NTException {
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.epgGetFilterKeywords(bizId, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getFilterKeywords failed with " + ret);
        }
    }

    /**
     * utils.mapToHttpQuery flattens the map into one query string, while pageNo and countPerPage
     * go to the native call as separate ints and are not checked here.
     */
    public StringBuffer getSearch(Map<String, String> _params, int pageNo, int countPerPage) throws NTException {
        TransferData data = new TransferData();
        StringBuffer sb = utils.mapToHttpQuery(_params);
        int ret = NewtvSdk.nativeApiInterface.epgGetSearch(sb.toString(), pageNo, countPerPage, data);

        if(ret == 0){
            StringBuffer stringBuffer = null;
            if(data.getResult() == null) {
                return null;
            }else{
                stringBuffer = new StringBuffer();
                stringBuffer.append(data.getResult());
                return stringBuffer;
            }
        }else{
            throw new NTException(ret,"getSearch failed with " + ret);
        }
    }
}
