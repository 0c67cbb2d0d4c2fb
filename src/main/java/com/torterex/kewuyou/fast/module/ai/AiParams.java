/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.torterex.kewuyou.fast.module.ai;

public class AiParams {
}
