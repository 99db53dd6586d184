/*
 * Empty Serializable base that adds no fields, only a fixed serialVersionUID.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Base of the JSON replies of the account servers.
 */
public class BaseJsonReply implements Serializable {

    private static final long serialVersionUID = 1L;
}
