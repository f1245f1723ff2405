/*
 * Reuses every step of Randy_SlimTrimActivity and changes only the mode its views receive.
 */
package com.brarono.body.bodyshape;

/**
 * The slim/trim screen with horizontal guides (mode "2"): stretches or shortens the part of the
 * snapshot between them.
 */
public class Randy_shape extends Randy_SlimTrimActivity {

    @Override
    String mode() {
        return "2";
    }
}
