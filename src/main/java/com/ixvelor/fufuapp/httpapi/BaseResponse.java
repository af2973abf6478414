package com.ixvelor.fufuapp.httpapi;

/**
 * Common reply of the platform: status "1" is success; the data comes in listInfo, result or
 * pageInfo.list depending on the call.
 */
public class BaseResponse<T> {
    private String status;
    private String message;
    private T listInfo;
    private T result;
    private PageInfo<T> pageInfo;
    private String rtspUrl;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getListInfo() {
        return listInfo;
    }

    public T getResult() {
        return result;
    }

    public PageInfo<T> getPageInfo() {
        return pageInfo;
    }

    public String getRtspUrl() {
        return rtspUrl;
    }

    /**
     * One page of a paged list.
     */
    public static class PageInfo<T> {
        private T list;
        private boolean hasNextPage;

        public T getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }
    }
}
