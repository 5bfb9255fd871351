/*
 * The three placements ProgressStep.position can return for a step.
 */
package com.gartetec.js12328.common.widget;

public enum StepPosition {
    Left, Middle, Right
}
