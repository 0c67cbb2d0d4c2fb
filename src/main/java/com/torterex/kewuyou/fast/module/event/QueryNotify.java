package com.torterex.kewuyou.fast.module.event;

public class QueryNotify {
}
