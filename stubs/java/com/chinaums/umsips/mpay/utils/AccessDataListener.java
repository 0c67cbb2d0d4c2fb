// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the listener NetUtil
// reports its connection to. Nothing in the copy listens for more than the request's result.
package com.chinaums.umsips.mpay.utils;

public class AccessDataListener {
}
