package parser;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * What a scanned code says, as zxing reads its content (url, text, contact ...).
 */
public class ScanResultParser {

    private final ParsedResult parsed;

    private ScanResultParser(ParsedResult parsed) {
        this.parsed = parsed;
    }

    public static ScanResultParser parse(Result result) {
        return new ScanResultParser(ResultParser.parseResult(result));
    }

    /** The content as text to show or open. */
    public String getDisplayText() {
        return parsed.getDisplayResult();
    }
}
