/*
 * Serializable wrapper that carries a PollPolicyReply under the response field.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;

public class PollPolicyResponse implements Serializable {
    public PollPolicyReply response;
}
