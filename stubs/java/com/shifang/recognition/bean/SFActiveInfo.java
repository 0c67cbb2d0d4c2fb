// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): what activation is given.
package com.shifang.recognition.bean;

public class SFActiveInfo {
    public String licenseNo;
}
