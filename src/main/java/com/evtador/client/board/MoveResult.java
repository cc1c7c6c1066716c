package com.evtador.client.board;

/**
 * Result of trying to place the rack onto the board.
 */
public enum MoveResult {
    NONE("NONE"),
    OK("OK"),
    INVALID_WORD("INVALID WORD"),
    RULE_2_ERROR("ISOLATED LETTER"),
    RULE_4_ERROR("LETTERS ON MULTIPLE LINES"),
    RULE_5_ERROR("GAPS BETWEEN LETTERS");

    private final String message;

    MoveResult(String message) {
        this.message = message;
    }

    /**
     * Returns the display message, not the constant name, so valueOf cannot parse it back.
     */
    @Override public String toString() {
        return message;
    }

}
