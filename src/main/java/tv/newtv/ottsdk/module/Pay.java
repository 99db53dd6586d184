/*
 * Wraps the native payment calls. Each method creates a TransferData holder, passes it with the
 * caller's arguments to the matching native function, and on return code 0 copies its result into
 * a new StringBuffer. A zero return with no result gives null rather than an empty buffer, and any
 * non-zero code is thrown as an NTException carrying that code. The class holds no state, so calls
 * are independent and may come in any order.
 */
package tv.newtv.ottsdk.module;

import java.util.Map;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTException;
import tv.newtv.ottsdk.common.TransferData;

public class Pay {

    /*
     * 扫码支付
     * */
    public StringBuffer scanPay(int interFace,Map<String, String> map) throws NTException {
        // interFace is passed to the native call unchanged, alongside the parameter map. For
        // example, a native return of 3 surfaces as NTException code 3 with the message "scanPay
        // failed with 3".
        TransferData transferData = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.payScanPay(interFace,map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            // Because the result may be null, callers must null-check the return even when the
            // call succeeds.
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "scanPay failed with " + ret);
        }
    }


    /*
    *
    * 魔百盒支付
    *
    * */
    public StringBuffer paPay(Map<String, String> map) throws NTException{
        TransferData transferData = new TransferData();
        // The native call fills transferData in place, and its result is read only after ret has
        // been checked.
        int ret = NewtvSdk.nativeApiInterface.payPaPay(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "paPay failed with " + ret);
        }
    }


    /*
     *
     * 魔百盒主动支付
     *
     * */
    public StringBuffer paPayActive(Map<String, String> map) throws NTException{
        TransferData transferData = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.payPaPayActive(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "paPayActive failed with " + ret);
        }
    }

    /*
     *
     * 魔百盒主动查询订单
     * orderNum:订单编号
     * */
    public StringBuffer queryPaPayOrder(String orderNum) throws NTException{
         TransferData transferData = new TransferData();
        // orderNum is passed as a single string, unlike the map-based calls in this class.
        int ret = NewtvSdk.nativeApiInterface.payQueryPaPayOrder(orderNum, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "queryPaPayOrder failed with " + ret);
        }
    }

    /*
     *
     * 统一退款
     * */
    public StringBuffer unifyRefund(Map<String, String> map) throws NTException{
      TransferData transferData = new TransferData();
        // Refund parameters travel only in the map, and this method adds nothing to them.
        int ret = NewtvSdk.nativeApiInterface.payUnifyRefund(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "unifyRefund failed with " + ret);
        }
    }


    /*
     *
     * 查询订单
     * */
    public StringBuffer queryOrder(Map<String, String> map) throws NTException {
        TransferData transferData = new TransferData();
        // queryOrder takes the whole query as a map, whereas queryPaPayOrder takes only an order
        // number.
        int ret = NewtvSdk.nativeApiInterface.payQueryOrder(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "queryOrder failed with " + ret);
        }
    }

    /*
     * 获取订单
     * */
    @Deprecated
    public StringBuffer getOrderFlow(Map<String, String> map) throws NTException {
        TransferData transferData = new TransferData();
        // getOrderFlow and addOrderFlow both call payGetOrderFlow, so what the request does
        // depends entirely on the map contents.
        int ret = NewtvSdk.nativeApiInterface.payGetOrderFlow(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "getOrderFlow failed with " + ret);
        }
    }

    /*
     * 订单反馈，与getOrderFlow使用同一接口
     * */
    public StringBuffer addOrderFlow(Map<String, String> map) throws NTException {
        TransferData transferData = new TransferData();
        // This is the same native call as getOrderFlow, so a failure reports "getOrderFlow failed
        // with <code>" rather than naming addOrderFlow.
        int ret = NewtvSdk.nativeApiInterface.payGetOrderFlow(map, transferData);

        if (ret == 0) {
            StringBuffer stringBuffer = null;
            if (null != transferData.getResult()) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(transferData.getResult());
            }

            return stringBuffer;
        } else {
            throw new NTException(ret, "getOrderFlow failed with " + ret);
        }
    }
}
