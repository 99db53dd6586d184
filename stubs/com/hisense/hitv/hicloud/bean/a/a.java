// Stand-in for the Hisense hicloud SDK's base reply bean (vendor SDK, not public).
package com.hisense.hitv.hicloud.bean.a;

import java.io.Serializable;

public class a implements Serializable {
    private static final long serialVersionUID = 1L;
}
