// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): the candidates of one recognition.
package com.shifang.recognition.bean;

import java.util.ArrayList;

public class SFRecognizedResult {

    private ArrayList<MatchResult> matchResults = new ArrayList<>();

    public ArrayList<MatchResult> getMatchResults() {
        return matchResults;
    }

    public void setMatchResults(ArrayList<MatchResult> matchResults) {
        this.matchResults = matchResults;
    }
}
