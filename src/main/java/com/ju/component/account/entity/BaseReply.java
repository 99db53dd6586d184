/*
 * Serializable base with no fields of its own, whose serialVersionUID is fixed at 1.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Base of the replies of the third-party account binding.
 */
public class BaseReply implements Serializable {

    private static final long serialVersionUID = 1L;
}
