/*
 * Holds an int id, six strings, four bytes and a final string, all set once. The fields follow the
 * constructor's parameter order, so callers must pass values in exactly that sequence. The class
 * declares no CREATOR.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 19.
 */
public class ExtendedPayload {
    public final int id;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final byte firstByte;
    public final byte secondByte;
    public final byte thirdByte;
    public final byte fourthByte;
    public final String lastText;

    public ExtendedPayload(int id, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, byte firstByte, byte secondByte, byte thirdByte, byte fourthByte, String lastText) {
        this.id = id;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.thirdByte = thirdByte;
        this.fourthByte = fourthByte;
        this.lastText = lastText;
    }
}
