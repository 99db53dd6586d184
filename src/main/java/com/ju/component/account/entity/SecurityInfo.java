/*
 * Adds security-check settings to BaseJsonReply: a public flag with three documented levels, and
 * two private prompt flags exposed through getters and setters.
 */
package com.ju.component.account.entity;

public class SecurityInfo extends BaseJsonReply {

    private static final long serialVersionUID = -6572867725092056668L;

    /**
     * 1-强制安全验证
     * 2-可安全验证
     * 3-不安全验证
     */
    public int flag;

    /**
     * 检测提示更改密码-1表示不需要-0表示需要更改登录密码
     */
    private int passwordNoCheckFlag;

    /**
     * 检测提示设置安全服务-1表示不需要 -0表示需要设置安全服务
     */
    private int passwordNoSetFlag;

    /**
     * Both private flags start at 0 as ints, which their comments give as the "needed" value until
     * another value is set.
     */
    public int getPasswordNoCheckFlag() {
        return passwordNoCheckFlag;
    }

    public void setPasswordNoCheckFlag(int passwordNoCheckFlag) {
        this.passwordNoCheckFlag = passwordNoCheckFlag;
    }

    public int getPasswordNoSetFlag() {
        return passwordNoSetFlag;
    }

    public void setPasswordNoSetFlag(int passwordNoSetFlag) {
        this.passwordNoSetFlag = passwordNoSetFlag;
    }
}
