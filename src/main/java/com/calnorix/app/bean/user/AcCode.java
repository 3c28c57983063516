/*
 * Lombok @Data bean that keeps a creation time, a token and an image value, all as strings.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class AcCode {
    private String CreateTime;
    private String VCodeToken;
    private String VcodeImg;
}
