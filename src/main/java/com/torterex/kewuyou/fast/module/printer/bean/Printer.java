package com.torterex.kewuyou.fast.module.printer.bean;

public class Printer {
}
