package ai.milera.sdk.wixicore;

/**
 * Error codes the SDK reports through its logger, each with a number, a short type and a
 * description.
 */
public enum WixiErrorCode {
    None(0, "None", "No error"),
    RequestTimeout(1001, "RequestTimeout", "The request failed or timed out"),
    PartnerInfoJsonFileMissing(1002, "PartnerInfoJsonFileMissing", "Partner info is missing or incomplete"),
    EnrollRequestFailure(1003, "EnrollRequestFailure", "The enrollment request failed"),
    DownloadThroughputFailure(2001, "DownloadThroughputFailure", "The download throughput could not be measured"),
    UploadThroughputFailure(2002, "UploadThroughputFailure", "The upload throughput could not be measured");

    private final int code;
    private final String type;
    private final String description;

    WixiErrorCode(int code, String type, String description) {
        this.code = code;
        this.type = type;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
