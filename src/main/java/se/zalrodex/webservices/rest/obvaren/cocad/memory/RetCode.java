/*
 * Holds a single integer return code with root name "res_retcode". The code defaults to 0, and the
 * XML element annotation sits on the setter.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.memory;

import com.fasterxml.jackson.annotation.JsonRootName;

import javax.xml.bind.annotation.XmlElement;

@JsonRootName(value = "res_retcode")
public class RetCode {
    private int ret_code;

    public RetCode() {
    }

    public int getRet_code() {
        return ret_code;
    }

    @XmlElement
    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }
}
