// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): one candidate product of a
// recognition.
package com.shifang.recognition.bean;

public class MatchResult {
    public String code;
    public double score;
}
