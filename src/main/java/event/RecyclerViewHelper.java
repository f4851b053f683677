package event;

/**
 * Bus event: a special topic list reloads from the top; also carries a reward video's result
 * (resultCode, nonce, wapTag of the web page that asked).
 */
public class RecyclerViewHelper {

    public int resultCode;
    public String nonce;
    public String wapTag;

    public RecyclerViewHelper(int resultCode) {
        this.resultCode = resultCode;
    }

    public RecyclerViewHelper(int resultCode, String nonce, String wapTag) {
        this.resultCode = resultCode;
        this.nonce = nonce;
        this.wapTag = wapTag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getNonce() {
        return nonce;
    }

    public String getWapTag() {
        return wapTag;
    }
}
